/*
 * Shows a bottom-sheet filter where the user picks one of five game types and one game tag from a
 * grid filled over the network, then hands the choice back to the host activity. A caller can
 * preload an earlier choice through setDate before the view is built. onViewCreated then
 * highlights that type row, and loadData gives the stored tag id to the grid adapter. Row clicks
 * and grid clicks write the shared fields gametype, game_classify_id and game_classify_name, and
 * reset clears them. Confirm sends them through the GametopsCallBack taken from the host in
 * onAttach, then closes the Dialog kept from onCreateDialog.
 */
package com.dradevel.heigu.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.dradevel.heigu.adapter.HotGameSelectorAdapter;
import com.dradevel.heigu.bean.FenLeiBean;
import com.dradevel.heigu.interfaces.GametopsCallBack;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Each type row pairs a RelativeLayout, whose selected state shows the highlight, with a TextView
 * marker that is visible only on the chosen row.
 */
public class HotGameDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    RelativeLayout rl_bt,rl_zk,rl_h5,rl_gm,rl_wy;
    TextView tv_bt_j,tv_zk_j,tv_h5_j,tv_gm_j,tv_wy_j;
    GridView grid_view;
    TextView tv_chongzhi,tv_queding;
    List<FenLeiBean.GameTagsBean> gameTagsBeans;
    View views;
    /**
     * Current selection. gametype holds "1" to "5" for the five rows, or "" when no row is chosen.
     * The two classify fields hold the tag picked in the grid, or "" when none is picked.
     */
    String gametype="",game_classify_id="",game_classify_name="";
    String type = "1";
    /**
     * Assigned in onCreateDialog and cancelled by the confirm handler.
     */
    Dialog dialog;
    HotGameSelectorAdapter gameTopAdapter;
    /**
     * Receives the confirmed choice. It is assigned from the host in onAttach.
     */
    private GametopsCallBack mCallback;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs here in onCreate.
        setStyle(STYLE_NO_FRAME,R.style.DialogsTheme);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement GametopsCallBack, or this cast throws
        // ClassCastException during attach.
        mCallback = (GametopsCallBack) activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Same cast through the Context overload, so either attach path leaves mCallback pointing
        // at the host.
        mCallback = (GametopsCallBack) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        views = inflater.inflate(R.layout.dialog_hot_game, container, false);
        // Gives the sheet full width and a fixed height from getScreenHeight, about five sixths of
        // the display height.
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

        // The adapter is created before the request starts because the success handler in loadData
        // writes into it.
        gameTopAdapter = new HotGameSelectorAdapter(getActivity());
        grid_view.setAdapter(gameTopAdapter);
        loadData();

        // Reads the adapter's per-position flags and keeps the tag whose flag is true. If several
        // are true, the last one wins: [false, true, true] picks position 2. If none is true, both
        // fields become "". Positions are looked up in gameTagsBeans, so the flags must line up
        // with the list that loadData stored.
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
                }
                game_classify_id = id;
                game_classify_name = name;
            }
        });


        // Restores a type preset by setDate. The matching row is selected and only its marker is
        // shown. An empty or unknown code leaves every row as it was inflated.
        if(!TextUtils.isEmpty(gametype)){
            switch (gametype){
                case "1":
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
                case "2":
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
                case "3":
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
                case "4":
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
                case "5":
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

            }
        }




    }

    /**
     * Stores a preset for the fields. The highlight is applied only in onViewCreated, so a call
     * made after that changes what confirm reports but not what is shown. The date argument is
     * only written to the log.
     */
    public void setDate(String date, String game_class, String name, String id) {
        Log.e("asdasdxs", "setDate: "+date+"//"+gametype+"//"+name+"//"+id);
        game_classify_id = id;
        gametype = game_class;
        game_classify_name = name;
    }


    @Override
    public void onClick(View v) {
        // Each type-row case selects its own row, deselects the other four, shows only its own
        // marker and records its code: rl_bt 1, rl_zk 2, rl_h5 3, rl_gm 4, rl_wy 5.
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
            // Reset unhighlights every row and clears gametype, so confirming straight after a
            // reset reports no type. Reloading passes the cleared id, so the adapter marks
            // no tag.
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
                gametype = "";
                game_classify_id = "";
                game_classify_name = "";
                loadData();
                break;
            case R.id.tv_queding:
                String name = "";
                // Maps the code to the label sent to the host. An empty or unknown code gives an
                // empty label, and the host still receives the raw code and both tag fields.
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
                mCallback.getCallBack(name,gametype,game_classify_name,game_classify_id);
                // Runs after the callback, closing the sheet through the Dialog kept from
                // onCreateDialog.
                dialog.cancel();
                break;
        }
    }

    /**
     * Fetches the tag groups. On success it stores the tag list for the item listener and gives it
     * to the adapter together with the current tag id. RxLife.toMain delivers the result on the
     * main thread and ties the request to this fragment's lifecycle. Every call, including the one
     * made by reset, starts a new request.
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
        // Kept in a field so the confirm handler can close it.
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
        // 1000 px gives 833.33, which rounds to 833. onCreateView uses the result as the sheet
        // height.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        double screehei = wm.getDefaultDisplay().getHeight();
        double height = Math.round(screehei / 1.2);
        return (int) height;
    }

}
