/*
 * Shows a swipeable list of games the user has browsed. Each row has name, icon, tag line,
 * description or label chips, a selection checkbox and one action button that reserves, downloads,
 * pauses, resumes, installs, opens or plays the game. Rows are matched to OkDownload tasks by game
 * id, using the task list that updateData loads. A ListDownloadListener registered on a task
 * redraws a row's button and progress bar through refresh while the row still shows that game. The
 * isClicks list tracks each row's selection, and changes to it are posted over EventBus.
 */
package com.dradevel.heigu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.GameDetailsActivity;
import com.dradevel.heigu.activity.H5GameWebActivity;
import com.dradevel.heigu.bean.BrowsedGameBean;
import com.dradevel.heigu.bean.DownloadGameBean;
import com.dradevel.heigu.bean.GamePlatformBean;
import com.dradevel.heigu.bean.H5urlBean;
import com.dradevel.heigu.util.ApkUtils;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.FileUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.LogDownloadListener;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rxjava.rxlife.RxLife;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class MyBrowsedGameAdapter extends RecyclerView.Adapter<QMUISwipeViewHolder> {

    /**
     * Row models in display order; each index here pairs with the same index in isClicks, so every
     * add and remove changes both lists.
     */
    private List<BrowsedGameBean.GameListBean.GamesBean> mData;
    /**
     * Persisted download tasks loaded by updateData; onBindViewHolder reads its size for type 1
     * and 2 games, so updateData must run before such rows bind.
     */
    private List<DownloadTask> taskList;
    private final QMUISwipeAction mDeleteAction;

    /**
     * Selection state per row, kept the same length as mData: addData appends false per new item,
     * remove drops the same index, clearData empties both.
     */
    private List<Boolean>isClicks;
    /**
     * When false, rows show the selectable checkbox; when true it is hidden and cleared.
     */
    boolean flag;
    /**
     * Selection mode read during binding: 0 forces every checkbox on, 1 shows each row's own
     * isClicks entry, any other value leaves what the flag branch set.
     */
    int biaoshi=1;
    Context context;
    public MyBrowsedGameAdapter(Context context) {
        // Builds the one red swipe action that every view holder shares, with 14sp text and 14dp
        // horizontal padding.
        QMUISwipeAction.ActionBuilder actionBuilder = new QMUISwipeAction.ActionBuilder()
                .textSize(QMUIDisplayHelper.sp2px(context, 14))
                .textColor(Color.WHITE)
                .paddingStartEnd(QMUIDisplayHelper.dp2px(context, 14));
        mData = new ArrayList<BrowsedGameBean.GameListBean.GamesBean>();
        isClicks=new ArrayList<>();
        this.context=context;
        mDeleteAction = actionBuilder
                .text("删除")
                .backgroundColor(Color.RED)
                .build();

    }
    public void updateData() {
        // Reloads every stored download record into tasks and redraws all rows, so rows pick up
        // tasks that were started, finished or removed elsewhere.
        taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }

    public void unRegister(){
        // Detaches listeners from each live task using the task's progress tag, which is the game
        // id that the row listeners were registered under.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    public void addData(List<BrowsedGameBean.GameListBean.GamesBean> data) {
        mData.addAll(data);
        // Adds one unselected entry per new item so isClicks stays index-aligned with mData.
        for(int i=0;i<data.size();i++){
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    public void addflag(boolean flag){
        this.flag=flag;
        notifyDataSetChanged();
    }

    public void addbiaoshi(int biaoshi){
        this.biaoshi=biaoshi;
        // Mode 0 marks every entry selected and any other mode clears them all, so a later switch
        // to mode 1 shows a uniform state.
        Collections.fill(isClicks, biaoshi == 0);
        notifyDataSetChanged();
    }
    public void clearData() {
        mData.clear();
        isClicks.clear();
        notifyDataSetChanged();
    }
    private String createTag(DownloadTask downloadTask) {
        // The tag is the game id the task was created with, so it can be compared directly with a
        // row's getId.
        return downloadTask.progress.tag;


    }
    public void remove(int index) {
        // Both lists drop the same index; later rows shift down by one, which is why the checkbox
        // listener reads holder.getAdapterPosition instead of the bound position.
        mData.remove(index);
        isClicks.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public QMUISwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mybrowsed, parent, false);
        final QMUISwipeViewHolder swipeViewHolder = new QMUISwipeViewHolder(itemView);
        // Every row shares the same action instance, so one delete action is offered however many
        // holders exist.
        swipeViewHolder.addSwipeAction(mDeleteAction);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return swipeViewHolder;
    }


    @Override
    public void onBindViewHolder(QMUISwipeViewHolder holder, int position) {
        // one-element holder so the click listener sees the task found here or created later
        final DownloadTask[]task = {null};
        TextView dowan_text=holder.itemView.findViewById(R.id.down_text);
        TextView tv_tixing=holder.itemView.findViewById(R.id.tv_tixing);
        TextView tv_zk_num=holder.itemView.findViewById(R.id.tv_zk_num);
        RelativeLayout rl_zk=holder.itemView.findViewById(R.id.rl_zk);
        RelativeLayout rl_tixing=holder.itemView.findViewById(R.id.rl_tixing);
        RelativeLayout rl_xiazia=holder.itemView.findViewById(R.id.rl_xiazia);
        TextView down_bar=holder.itemView.findViewById(R.id.down_bar);
        ProgressBar down_progress=holder.itemView.findViewById(R.id.down_progress);
        TextView game_name=holder.itemView.findViewById(R.id.game_name);
        ImageView game_icon=holder.itemView.findViewById(R.id.game_icon);
        ImageView checkbox_img=holder.itemView.findViewById(R.id.checkbox_img);
        RelativeLayout rl_checkbox_img=holder.itemView.findViewById(R.id.rl_checkbox_img);
        TextView tv_game_nr=holder.itemView.findViewById(R.id.tv_game_nr);
        TextView tv_game_js=holder.itemView.findViewById(R.id.tv_game_js);
        LinearLayout welfare_parent=holder.itemView.findViewById(R.id.welfare_parent);
        LinearLayout ll_game=holder.itemView.findViewById(R.id.ll_game);
        BrowsedGameBean.GameListBean.GamesBean downloadgamesBean=mData.get(position);
        // The button text view is tagged with the game id; ListDownloadListener compares against
        // this tag so a recycled row showing a different game ignores progress from the old task.
        dowan_text.setTag(downloadgamesBean.getId());
        if (downloadgamesBean != null) {
            game_name.setText(downloadgamesBean.getName());
            ImageLoaderUtils.displayCorners(context,game_icon,downloadgamesBean.getIcon().getSmall(),R.mipmap.zhan_game_icon);
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Joins tag names, each followed by a space, then the package size; tags A and B with size
        // 1.2G give "A B  · 1.2G", and a missing Android version leaves nothing after the dot.
        for (int j=0;j<downloadgamesBean.getTags().size();j++){
            stringBuffer.append(downloadgamesBean.getTags().get(j).getName() + " ");
        }

        stringBuffer.append(" · ").append(downloadgamesBean.getAndroidVersion() != null ? downloadgamesBean.getAndroidVersion().getSize() : "");
        ll_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(context,downloadgamesBean.getId(),downloadgamesBean.getName());
            }
        });
        tv_game_js.setText(stringBuffer.toString());
        // A description replaces the label chips; without one the chip row is shown instead.
        if (!TextUtils.isEmpty(downloadgamesBean.getDesc())){
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            tv_game_nr.setText(downloadgamesBean.getDesc());
        }else {
            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            // Rows are recycled, so chips from the previously bound game must be cleared before
            // new ones are added.
            welfare_parent.removeAllViews();
            for (int i=0;i<downloadgamesBean.getLabels().size();i++){
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(2), DisplayUtil.dip2px(1), DisplayUtil.dip2px(2), DisplayUtil.dip2px(1));
                params.setMargins(0, 0, DisplayUtil.dip2px(3),  0);
                textView.setLayoutParams(params);
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtil.dip2px(8));
                textView.setText(downloadgamesBean.getLabels().get(i));
                // The first three labels each get their own background and every label from the
                // fourth on uses the fourth background.
                if (i==0){
                    textView.setBackgroundResource(R.drawable.game_dec_bg1);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }else if (i==1) {
                    textView.setBackgroundResource(R.drawable.game_dec_bg2);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }else if (i==2){
                    textView.setBackgroundResource(R.drawable.game_dec_bg3);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    textView.setBackgroundResource(R.drawable.game_dec_bg4);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                }
                welfare_parent.addView(textView);
            }
        }
        // The checkbox listener is set only in selection mode; in the other mode it is hidden and
        // deselected.
        if (flag==false) {
            rl_checkbox_img.setVisibility(View.VISIBLE);

            rl_checkbox_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the view and the entry at the holder's current adapter position,
                    // then posts the whole isClicks list so subscribers see every row's state.
                    if (checkbox_img.isSelected()==true){
                        checkbox_img.setSelected(false);
                        isClicks.set(holder.getAdapterPosition(),false);
                    }else {
                        checkbox_img.setSelected(true);
                        isClicks.set(holder.getAdapterPosition(),true);
                    }

                    EventBus.getDefault().post(isClicks);


                }
            });
        }else {
            rl_checkbox_img.setVisibility(View.GONE);
            checkbox_img.setSelected(false);
        }
        // Runs after the flag branch, so mode 0 selects the checkbox even in a row where that
        // branch just cleared it.
        switch (biaoshi){
            case 0:
                checkbox_img.setSelected(true);
                break;
            case 1:
                checkbox_img.setSelected(isClicks.get(position));
                break;
        }


        // Reservable games show only the reserve control, selected once reserved; other games show
        // the download area.
        if (downloadgamesBean.isIsReserve()==true){
            rl_tixing.setVisibility(View.VISIBLE);
            rl_xiazia.setVisibility(View.GONE);
            if (downloadgamesBean.isIsReserved()==true){
                tv_tixing.setText("已预约");
                tv_tixing.setSelected(true);
            }else {
                tv_tixing.setText("预约");
                tv_tixing.setSelected(false);
            }
        }else {
            rl_tixing.setVisibility(View.GONE);
            rl_xiazia.setVisibility(View.VISIBLE);
            // Types 1 and 2 are downloadable, type 3 only gets a start label; only type 2 can show
            // a discount badge.
            if ("1".equals(downloadgamesBean.getType())||"2".equals(downloadgamesBean.getType())) {
                if ("1".equals(downloadgamesBean.getType())) {
                    rl_zk.setVisibility(View.GONE);
                }else {
                    // A discount of exactly 1.0 means no badge; 0.8 gives the string "8.0" to
                    // StringUtil.getSingleDouble2, followed by the discount suffix.
                    if (downloadgamesBean.getDiscount()==1.0f) {
                        rl_zk.setVisibility(View.GONE);
                    }else {
                        rl_zk.setVisibility(View.VISIBLE);
                        tv_zk_num.setText(StringUtil.getSingleDouble2(downloadgamesBean.getDiscount()*10f+"")+"折");
                    }
                }
                String taskTag="";
                // Keeps task[0] only on a tag match. With tasks tagged a and b and game id b, the
                // loop stops on b. With id c, taskTag ends as b and task[0] as null, so the check
                // below falls to the plain download state.
                if (taskList.size()>0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        task[0] = taskList.get(i);
                        taskTag= createTag(task[0]);
                        if (taskTag.equals(downloadgamesBean.getId())) {
                            break;
                        } else {
                            task[0] = null;
                        }
                    }
                }
                if (taskTag.equals(downloadgamesBean.getId())) {
                    // A new listener is registered on each bind, tied to this row's views and game
                    // id; one registered earlier under the same tag is expected to be replaced,
                    // since the listeners are keyed by tag.
                    task[0].register(new ListDownloadListener(taskTag, task[0].progress,down_progress,dowan_text))
                            .register(new LogDownloadListener());
                    // Records the matched task in the adapter-level fields; each bind overwrites
                    // them, so they hold only the last matched row.
                    setTag(taskTag);
                    setTask(task[0]);
                    refresh(task[0].progress,down_progress,dowan_text);
                }else {
                    // Without a task the bar is drawn full with the plain download label.
                    down_progress.setMax(100);
                    dowan_text.setText("下载");
                    down_progress.setProgress(100);
                }
            }else if ("3".equals(downloadgamesBean.getType())){
                rl_zk.setVisibility(View.GONE);
                dowan_text.setText("开始");
            }
        }




        rl_xiazia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With no task yet, the click first fetches the game's platforms and lets the user
                // pick one from a bottom sheet before anything is downloaded or played.
                if (task[0]==null){



                    RxHttp.postJson("https://api.gamestore.example/getGamePlatformList")
                            .add("id", downloadgamesBean.getId())
                            .asResponse(GamePlatformBean.class)
                            .to(RxLife.toMain(holder.itemView))
                            .subscribe(info -> {
                                //接口成功返回
                                View dialogView = View.inflate(context, R.layout.dialog_bottomsheet, null);
                                RecyclerView recyclerView = dialogView.findViewById(R.id.dialog_recycleView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                DownloadAdapter downloadAdapter = new DownloadAdapter();
                                recyclerView.setAdapter(downloadAdapter);

                                // The dialog adapter gets the game name and type along with the
                                // platform list, and the picked position indexes the same platform
                                // list in the requests below.
                                downloadAdapter.setGamaName(info.getGame().getName(),downloadgamesBean.getType());
                                downloadAdapter.addData(info.getGamePlatformList().getPlatforms());

                                BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.QMUI_Dialog_Action);
                                dialog.setContentView(dialogView);
                                // The sheet's peek height is set through the behavior of the
                                // dialog's parent view, which exists only after setContentView.
                                BottomSheetBehavior behavior = BottomSheetBehavior.from((View) dialogView.getParent());
                                behavior.setPeekHeight(DisplayUtil.getPeekHeight(context));
                                downloadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int pos) {
                                        // Type 3 games are played in a web page, so picking a
                                        // platform fetches the page address and opens it, with no
                                        // download task.
                                        if ("3".equals(downloadgamesBean.getType())) {
                                            RxHttp.postJson("https://api.gamestore.example/getH5GameUrl")
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(pos).getId())
                                                    .asResponse(H5urlBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(h5urlBean -> {
                                                        //接口成功返回
                                                        dialog.cancel();
                                                        H5GameWebActivity.startAction(context,h5urlBean.getH5GameUrl().getUrl());
                                                    },throwable -> {
                                                        //接口请求异常或实体类解析异常
                                                        Tips.show("获取游戏地址失败，请稍后重试");
                                                    });
                                        } else {
                                            RxHttp.postJson("https://api.gamestore.example/downloadGame")
                                                    .add("id", info.getGame().getId())
                                                    .add("platformId", info.getGamePlatformList().getPlatforms().get(pos).getId())
                                                    .asResponse(DownloadGameBean.class)
                                                    .to(RxLife.toMain(holder.itemView))
                                                    .subscribe(downloadGameBean -> {

                                                        List<Progress> downloadingList = DownloadManager.getInstance().getDownloading();
                                                        // A new game is refused while three or more
                                                        // downloads are running; a game that already has a
                                                        // stored record passes, so resuming or reopening
                                                        // never hits the limit.
                                                        if (DownloadManager.getInstance().get(info.getGame().getId()) == null  && downloadingList.size() >= 3) {
                                                            Tips.show("最多同时支持下载3款游戏，请等待下载完成。");
                                                        } else {

                                                            // Downloads from the URL the server returned, under
                                                            // a task keyed by game id. The response and chosen
                                                            // platform are stored as extras and the record is
                                                            // saved before listeners attach.
                                                            GetRequest<File> request = OkGo.<File>get(downloadGameBean.getDownData().getUrl());

                                                            request.headers("1", "1");

                                                            request.params("1", "1");
                                                            setTag(info.getGame().getId());
                                                            task[0] = OkDownload.request(info.getGame().getId(),request)
                                                                    .extra1(info)
                                                                    .extra2(info.getGamePlatformList().getPlatforms().get(pos))
                                                                    .save()
                                                                    .fileName(info.getGame().getName()+".apk")
                                                                    .register(new ListDownloadListener(info.getGame().getId(), null, down_progress,dowan_text))
                                                                    .register(new LogDownloadListener());
                                                            // Same status actions as the existing-task branch
                                                            // below: start when new or failed, pause while
                                                            // loading, resume when paused, and when finished
                                                            // open, install or redownload.
                                                            switch (task[0].progress.status) {
                                                                case Progress.NONE:
                                                                case Progress.ERROR:
                                                                    task[0].start();
                                                                    break;
                                                                case Progress.LOADING:
                                                                    task[0].pause();
                                                                    break;
                                                                case Progress.PAUSE:
                                                                    task[0].start();
                                                                    break;
                                                                case Progress.FINISH:
                                                                    //安装
                                                                    if (ApkUtils.isAvailable(context, new File(task[0].progress.filePath))) {
                                                                        //打开游戏
                                                                        FileUtil.doStartApplicationWithPackageName(context, ApkUtils.getPackageName(context,task[0].progress.filePath), task[0].progress.filePath);
                                                                    } else {
                                                                        if (FileUtil.fileIsExists(task[0].progress.filePath)) {
                                                                            File file = new File(task[0].progress.filePath);
                                                                            ApkUtils.installApk(context, file);
                                                                            updateData();
                                                                        } else {
                                                                            task[0].start();
                                                                        }
                                                                    }
                                                                    break;
                                                            }
                                                            refresh(task[0].progress,down_progress,dowan_text);
                                                        }
                                                        // The sheet closes after a successful response even
                                                        // when the concurrent-download limit refused the
                                                        // start.
                                                        dialog.cancel();
                                                    }, throwable -> {
                                                        //接口请求异常或实体类解析异常
                                                        Tips.show("获取下载地址失败，请稍后重试");
                                                    });


                                        }


                                    }
                                });
                                dialog.show();
                            }, throwable -> {
                                //接口请求异常或实体类解析异常
                                Tips.show("获取游戏平台失败，请检查网络后重试");
                            });

                }



                // Applies only to downloadable games that already have a task; a WAITING task
                // matches no case and is just redrawn.
                if (!"3".equals(downloadgamesBean.getType())){
                    if (task[0]!=null) {
                        switch (task[0].progress.status) {
                            case Progress.NONE:
                            case Progress.ERROR:
                                task[0].start();
                                break;
                            case Progress.LOADING:
                                task[0].pause();
                                break;
                            case Progress.PAUSE:
                                task[0].start();
                                break;
                            case Progress.FINISH:
                                //安装
                                if (ApkUtils.isAvailable(context, new File(task[0].progress.filePath))) {
                                    //打开游戏
                                    FileUtil.doStartApplicationWithPackageName(context, ApkUtils.getPackageName(context,task[0].progress.filePath), task[0].progress.filePath);
                                } else {
                                    if (FileUtil.fileIsExists(task[0].progress.filePath)) {
                                        File file = new File(task[0].progress.filePath);
                                        ApkUtils.installApk(context, file);
                                        updateData();
                                    } else {
                                        task[0].start();
                                    }
                                }
                                break;
                        }
                        // Redraws at once so the button reflects the action just taken before any
                        // listener callback arrives.
                        refresh(task[0].progress, down_progress, dowan_text);
                    }
                }

            }
        });
    }




    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Last game id and task recorded by binding or by starting a download; shared by all rows, so
     * only the most recent one is kept.
     */
    String tag;
    DownloadTask task;
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public DownloadTask getTask() {
        return task;
    }


    /**
     * Picks the button label from the task status and draws progress on a 0 to 10000 scale, so a
     * fraction of 0.4567 sets 4567 and shows small changes.
     */
    public void refresh(Progress progress,ProgressBar down_progress,TextView down_text) {
        switch (progress.status) {
            case Progress.LOADING:
                down_text.setText("暂停");
                break;
            case Progress.NONE:
                down_text.setText("下载");
                break;
            case Progress.WAITING:
                down_text.setText("等待");
                break;
            case Progress.PAUSE:
                down_text.setText("继续");
                break;
            case Progress.ERROR:
                down_text.setText("继续");
                break;
            case Progress.FINISH:
                // A finished task whose APK is neither available nor on disk has its record and
                // file removed, and the label returns to download.
                if (ApkUtils.isAvailable(context, new File(progress.filePath))) {
                    down_text.setText("打开");
                } else {
                    if (FileUtil.fileIsExists(progress.filePath)) {
                        down_text.setText("安装");
                    } else {
                        down_text.setText("下载");
                        OkDownload.restore(progress).remove(true);
                        // The reload is posted to the view so it runs after the current bind or
                        // callback, not while the adapter is drawing.
                        down_text.post(() -> updateData());
                    }
                }
                break;
        }
        down_progress.setMax(10000);
        down_progress.setProgress((int) (progress.fraction * 10000));
    }

    /**
     * Inner class, so callbacks can reach refresh, updateData and the adapter's context. Its tag
     * is the game id, which unRegister and the row's text tag both rely on.
     */
    public class ListDownloadListener extends DownloadListener {
        Progress progress;
        ProgressBar down_progress;
        TextView down_text;

        ListDownloadListener(Object tag, Progress progress, ProgressBar down_progress, TextView down_text) {
            super(tag);
            this.progress = progress;
            this.down_progress = down_progress;
            this.down_text = down_text;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // Redraws only while the text view still carries this listener's game id, so recycled
            // rows are not updated by another game's download.
            if (this.tag.equals(down_text.getTag())) {
                refresh(progress,down_progress,down_text);
            }

        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads tasks and redraws all rows before starting the APK install for the finished
            // file.
            updateData();

            ApkUtils.installApk(context,file);

        }

        @Override
        public void onRemove(Progress progress) {

        }
    }



}
