/*
 * Shows the same bottom-sheet filter of five game types and a network-loaded grid of game tags,
 * but on confirm it opens HotGameActivity with the choice instead of reporting to a host callback.
 * Row clicks set gametype, and grid clicks set the classify id and name. Reset clears the row
 * highlights and tag fields, and loadData refills the grid with the current tag id. No method here
 * presets the fields, so the sheet first opens with no row highlighted and gametype empty.
 */
package com.dradevel.heigu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.HotGameActivity;
import com.dradevel.heigu.adapter.HotGameSelectorAdapter;
import com.dradevel.heigu.bean.FenLeiBean;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * The host needs no interface. The only outward call is HotGameActivity.startAction on confirm.
 */
public class HotGameDialogfragFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    RelativeLayout rl_bt,rl_zk,rl_h5,rl_gm,rl_wy;
    TextView tv_bt_j,tv_zk_j,tv_h5_j,tv_gm_j,tv_wy_j;
    GridView grid_view;
    TextView tv_chongzhi,tv_queding;
    List<FenLeiBean.GameTagsBean> gameTagsBeans;
    View views;
    /**
     * Selection state read on confirm. gametype stays "" until a row is clicked, and the classify
     * fields stay "" until a tag is picked.
     */
    String gametype="",game_classify_id="",game_classify_name="";
    /**
     * Assigned in onCreateDialog and cancelled by the confirm handler.
     */
    Dialog dialog;
    HotGameSelectorAdapter gameTopAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it is called from onCreate.
        setStyle(STYLE_NO_FRAME,R.style.DialogsTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.dialog_hot_game, container, false);
        // Full width, with a fixed height from getScreenHeight, about five sixths of the display
        // height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity()));
        views.setLayoutParams(layoutParams);
        views.setBackgroundResource(R.drawable.botton_yuan_bais);
        return views;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rl_bt = view.findViewById(R.id.rl_bt);
        rl_zk = view.findViewById(R.id.rl_zk);
        rl_h5 = view.findViewById(R.id.rl_h5);
        rl_gm = view.findViewById(R.id.rl_gm);
        rl_wy = view.findViewById(R.id.rl_wy);
        tv_bt_j = view.findViewById(R.id.tv_bt_j);
        tv_zk_j = view.findViewById(R.id.tv_zk_j);
        tv_h5_j = view.findViewById(R.id.tv_h5_j);
        tv_gm_j = view.findViewById(R.id.tv_gm_j);
        tv_wy_j = view.findViewById(R.id.tv_wy_j);
        grid_view = view.findViewById(R.id.grid_view);
        tv_chongzhi = view.findViewById(R.id.tv_chongzhi);
        tv_queding = view.findViewById(R.id.tv_queding);

        rl_bt.setOnClickListener(this);
        rl_zk.setOnClickListener(this);
        rl_h5.setOnClickListener(this);
        rl_gm.setOnClickListener(this);
        rl_wy.setOnClickListener(this);
        tv_chongzhi.setOnClickListener(this);
        tv_queding.setOnClickListener(this);

        // Created before the request starts, since the success handler in loadData fills this
        // adapter.
        gameTopAdapter = new HotGameSelectorAdapter(getActivity());
        grid_view.setAdapter(gameTopAdapter);
        loadData();

        // Copies id and name into the fields after every position, and both carry over between
        // passes. When the loop ends, the fields hold the last position whose flag is true, or ""
        // if none is. For [true, false], the second pass keeps position 0's tag. Flags are matched
        // by index against gameTagsBeans.
        gameTopAdapter.setOnItemClickLitener(new HotGameSelectorAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(List<Boolean> booleen_list) {
                String id = "";
                String name = "";
                for (int i = 0; i < booleen_list.size(); i++) {
                    if (booleen_list.get(i)){
                        id =gameTagsBeans.get(i).getId();
                        name =gameTagsBeans.get(i).getName();
                    }
                    game_classify_id = id;
                    game_classify_name = name;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each type-row case selects its own row, deselects the rest, shows only its marker and
        // records its code: rl_bt 1, rl_zk 2, rl_h5 3, rl_gm 4, rl_wy 5.
        switch (v.getId()){
            case R.id.rl_bt:
                rl_bt.setSelected(true);
                rl_zk.setSelected(false);
                rl_h5.setSelected(false);
                rl_gm.setSelected(false);
                rl_wy.setSelected(false);

                tv_bt_j.setBackground(getActivity().getResources().getDrawable(R.mipmap.xz_icon));
                tv_bt_j.setVisibility(View.VISIBLE);
                tv_zk_j.setVisibility(View.GONE);
                tv_h5_j.setVisibility(View.GONE);
                tv_gm_j.setVisibility(View.GONE);
                tv_wy_j.setVisibility(View.GONE);

                gametype = "1";
                break;
            case R.id.rl_gm:
                rl_bt.setSelected(false);
                rl_zk.setSelected(false);
                rl_h5.setSelected(false);
                rl_gm.setSelected(true);
                rl_wy.setSelected(false);

                tv_bt_j.setVisibility(View.GONE);
                tv_zk_j.setVisibility(View.GONE);
                tv_h5_j.setVisibility(View.GONE);
                tv_gm_j.setVisibility(View.VISIBLE);
                tv_wy_j.setVisibility(View.GONE);
                tv_gm_j.setBackground(getActivity().getResources().getDrawable(R.mipmap.xz_icon));
                gametype = "4";
                break;
            case R.id.rl_h5:
                rl_bt.setSelected(false);
                rl_zk.setSelected(false);
                rl_h5.setSelected(true);
                rl_gm.setSelected(false);
                rl_wy.setSelected(false);

                tv_h5_j.setBackground(getActivity().getResources().getDrawable(R.mipmap.xz_icon));
                tv_bt_j.setVisibility(View.GONE);
                tv_zk_j.setVisibility(View.GONE);
                tv_h5_j.setVisibility(View.VISIBLE);
                tv_gm_j.setVisibility(View.GONE);
                tv_wy_j.setVisibility(View.GONE);
                gametype = "3";
                break;
            case R.id.rl_wy:
                rl_bt.setSelected(false);
                rl_zk.setSelected(false);
                rl_h5.setSelected(false);
                rl_gm.setSelected(false);
                rl_wy.setSelected(true);
                tv_bt_j.setVisibility(View.GONE);
                tv_zk_j.setVisibility(View.GONE);
                tv_h5_j.setVisibility(View.GONE);
                tv_gm_j.setVisibility(View.GONE);
                tv_wy_j.setVisibility(View.VISIBLE);
                tv_wy_j.setBackground(getActivity().getResources().getDrawable(R.mipmap.xz_icon));
                gametype = "5";
                break;
            case R.id.rl_zk:
                rl_bt.setSelected(false);
                rl_zk.setSelected(true);
                rl_h5.setSelected(false);
                rl_gm.setSelected(false);
                rl_wy.setSelected(false);

                tv_zk_j.setBackground(getActivity().getResources().getDrawable(R.mipmap.xz_icon));
                tv_bt_j.setVisibility(View.GONE);
                tv_zk_j.setVisibility(View.VISIBLE);
                tv_h5_j.setVisibility(View.GONE);
                tv_gm_j.setVisibility(View.GONE);
                tv_wy_j.setVisibility(View.GONE);
                gametype = "2";
                break;
            // Unhighlights every row, clears both tag fields and reloads the grid with the cleared
            // id. gametype is set to "1", which is the code a confirm straight after reset sends.
            case R.id.tv_chongzhi:
                rl_bt.setSelected(false);
                rl_zk.setSelected(false);
                rl_h5.setSelected(false);
                rl_gm.setSelected(false);
                rl_wy.setSelected(false);

                tv_bt_j.setVisibility(View.GONE);
                tv_zk_j.setVisibility(View.GONE);
                tv_h5_j.setVisibility(View.GONE);
                tv_gm_j.setVisibility(View.GONE);
                tv_wy_j.setVisibility(View.GONE);
                gametype = "1";
                game_classify_id = "";
                game_classify_name = "";
                loadData();
                break;
            case R.id.tv_queding:
                String name = "";
                // Maps the code to a display label. An unknown code gives an empty label.
                switch (gametype){
                    case "1":
                        name = "BT游戏";
                        break;
                    case "2":
                        name = "折扣游戏";
                        break;
                    case "3":
                        name = "H5游戏";
                        break;
                    case "4":
                        name = "GM游戏";
                        break;
                    case "5":
                        name = "网游";
                        break;
                }
                // Passes the tag id, type code, tag name and type label, in that order, and starts
                // HotGameActivity from this fragment's activity before the sheet closes.
                HotGameActivity.startAction(getActivity(),game_classify_id,gametype,game_classify_name,name);
                dialog.cancel();
                break;
        }
    }

    /**
     * Fetches the tag groups. On success it stores the list for the item listener and gives it to
     * the adapter with the current tag id. RxLife.toMain delivers on the main thread and ties the
     * request to this fragment's lifecycle.
     */
    private void loadData() {
        RxHttp.postJson("https://appapi.example/getFindTypeGroups")
                .asResponse(FenLeiBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    gameTagsBeans = s.getGameTags();
                    gameTopAdapter.addData(s.getGameTags(),game_classify_id);
                }, throwable -> {

                });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Kept so the confirm handler can close the sheet.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);  //点击外面空白处可以取消
        Window window = dialog.getWindow();
        window.getAttributes();
        //弹出键盘时不调整布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim); // 设置窗口弹出动画
        return dialog;
    }


    //获取屏幕高度
    public static int getScreenHeight(Context context) {
        // Divides the display height by 1.2 and rounds it. For example, 1920 px gives 1600, and
        // 1000 px gives 833.33, which rounds to 833.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        double screehei = wm.getDefaultDisplay().getHeight();
        double height = Math.round(screehei / 1.2);
        return (int) height;
    }

}
