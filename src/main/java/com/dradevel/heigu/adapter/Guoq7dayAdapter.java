/*
 * Binds a sectioned RecyclerView list of games grouped under text headers, drawing each game's
 * icon, name, tag and size line, description or coloured labels, and either a reserve button or a
 * download/start button. Download state comes from taskList, which updateData restores from
 * OkDownload's database; convert matches a task to a row by game id, registers a
 * ListDownloadListener on it and draws its state through refresh. Tapping the button on a row with
 * no task fetches the game's platforms into a bottom sheet, where picking one opens an H5 game URL
 * or creates and starts a download. Tapping a row that has a task pauses, resumes, installs or
 * opens it. updateData must run before the first bind, because convert reads taskList without a
 * null check.
 */
package com.dradevel.heigu.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.dradevel.heigu.bean.DownloadGameBean;
import com.dradevel.heigu.bean.GamePlatformBean;
import com.dradevel.heigu.bean.Guoq7DaysfBean;
import com.dradevel.heigu.bean.H5urlBean;
import com.dradevel.heigu.bean.MySection;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.ApkUtils;
import com.dradevel.heigu.util.DisplayUtil;
import com.dradevel.heigu.util.FileUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.StringUtil;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.view.LogDownloadListener;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.Collection;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class Guoq7dayAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    /**
     * tag and task hold the game id and task of the most recently matched row or newly created
     * download; every bind or download overwrites them, and this class only exposes them through
     * the getters.
     */
    private String tag;
    private DownloadTask task;
    /**
     * Every download task restored from the download database; assigned only by updateData.
     */
    private List<DownloadTask> taskList;

    /**
     * The section header layout goes to the super constructor, and the game row layout is
     * registered separately as the normal item layout.
     */
    public Guoq7dayAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MySection item) {
        // Only String section objects set the header text; any other object leaves the recycled
        // header view as it was.
        if (item.getObject() instanceof String) {
            helper.setText(R.id.time_text, (String) item.getObject());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // Non-header sections must carry a GamesBean, or this cast throws.
        Guoq7DaysfBean.GameGroupListBean.GameGroupsBean.GamesBean data = (Guoq7DaysfBean.GameGroupListBean.GameGroupsBean.GamesBean)item.getObject();
        ImageView guoq7dayfIcon = helper.getView(R.id.iv_game_img);
        ImageLoaderUtils.displayCorners(getContext(),guoq7dayfIcon,
                data.getIcon().getSmall(),R.mipmap.zhan_game_icon);

        // A one-element array lets the click handler and the download callback assign the task
        // later while the local stays effectively final; it is shared by all the lambdas created
        // in this one bind.
        final DownloadTask[] downloadTask = {null};
        ProgressBar down_progress = helper.getView(R.id.down_progress);
        TextView down_text = helper.getView(R.id.down_text);
        // The game id on the progress bar lets a ListDownloadListener check that a recycled view
        // still shows its game before drawing progress.
        down_progress.setTag(data.getId());


        TextView tv_zk_num = helper.getView(R.id.tv_zk_num);
        RelativeLayout rl_zk = helper.getView(R.id.rl_zk);
        RelativeLayout rl_tixing = helper.getView(R.id.rl_tixing);
        RelativeLayout rl_xiazia = helper.getView(R.id.rl_xiazia);
        LinearLayout welfare_parent = helper.getView(R.id.welfare_parent);
        TextView tv_game_nr = helper.getView(R.id.tv_game_nr);
        LinearLayout ll_game = helper.getView(R.id.ll_game);


        helper.setText(R.id.tv_game_name,data.getName());


        // Tag names are joined with trailing spaces, then " · " and the Android package size, e.g.
        // tags RPG and Card with size 100M give "RPG Card  · 100M"; with no Android version the
        // text ends at the separator.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.getTags().size(); i++) {
            stringBuffer.append(data.getTags().get(i).getName()+" ");
        }
        stringBuffer.append(" · ");

        helper.setText(R.id.tv_game_js,stringBuffer.append(
                data.getAndroidVersion() != null ? data.getAndroidVersion().getSize():""
        ).toString());

        // A non-empty description hides the label row; otherwise the labels are drawn as chips in
        // place of the description.
        if(!TextUtils.isEmpty(data.getDesc())){
            tv_game_nr.setVisibility(View.VISIBLE);
            welfare_parent.setVisibility(View.GONE);
            helper.setText(R.id.tv_game_nr,data.getDesc());
        }else {
            tv_game_nr.setVisibility(View.GONE);
            welfare_parent.setVisibility(View.VISIBLE);
            // Recycled rows may still hold chips from a previous game, so they are cleared before
            // adding new ones.
            welfare_parent.removeAllViews();
            for (int i = 0; i < data.getLabels().size(); i++) {
                TextView t = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                t.setPadding(DisplayUtil.dip2px(2),DisplayUtil.dip2px(1),DisplayUtil.dip2px(2),DisplayUtil.dip2px(1));

                layoutParams.setMargins(0,0,DisplayUtil.dip2px(3),0);
                t.setLayoutParams(layoutParams);
                t.setSingleLine(true);
                // The text size is given in pixels, converted from 8 dip, so it does not follow
                // the user's font scaling.
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtil.dip2px(8));
                t.setText(data.getLabels().get(i));
                // The first three labels each get their own background, and every label from the
                // fourth on shares the fourth background.
                if (i==0){
                    t.setBackgroundResource(R.drawable.game_dec_bg1);
                    t.setTextColor(Color.parseColor("#ffffff"));
                }else if(i==1){
                    t.setBackgroundResource(R.drawable.game_dec_bg2);
                    t.setTextColor(Color.parseColor("#ffffff"));
                }else if(i==2){
                    t.setBackgroundResource(R.drawable.game_dec_bg3);
                    t.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    t.setBackgroundResource(R.drawable.game_dec_bg4);
                    t.setTextColor(Color.parseColor("#ffffff"));
                }



                welfare_parent.addView(t);
            }
        }

        //跳转详情
        ll_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailsActivity.startAction(getContext(),data.getId(),data.getName());
            }
        });


        // Games open for reservation show the reserve button, selected when already reserved, and
        // hide the download area.
        if(data.isIsReserve()){//预约
            rl_tixing.setVisibility(View.VISIBLE);
            rl_xiazia.setVisibility(View.GONE);

            if(data.isIsReserved()){//已预约
                helper.setText(R.id.tv_tixing,"已预约");
                helper.getView(R.id.tv_tixing).setSelected(true);
            }else {
                helper.setText(R.id.tv_tixing,"预约");
                helper.getView(R.id.tv_tixing).setSelected(false);
            }

        }else {
            rl_tixing.setVisibility(View.GONE);
            rl_xiazia.setVisibility(View.VISIBLE);


            // Types 1 and 2 are downloadable games with a progress button; type 3 is an H5 game
            // that only gets a "开始" label; other types keep whatever the recycled view showed.
            if ("1".equals(data.getType()) || "2".equals(data.getType())) {

                if ("1".equals(data.getType())) {
                    rl_zk.setVisibility(View.GONE);
                }else {//2
                    // A discount of 1 hides the badge; otherwise it is scaled by ten, e.g. 0.8
                    // becomes "8.0", formatted by getSingleDouble2 and shown with a 折 suffix.
                    if(data.getDiscount() == 1){
                        rl_zk.setVisibility(View.GONE);
                    }else {
                        rl_zk.setVisibility(View.VISIBLE);
                        tv_zk_num.setText(StringUtil.getSingleDouble2(data.getDiscount() * 10+"")+"折");
                    }
                }

                String taskTag="";
                // Each saved task's tag is compared with this game's id; a match stores the task
                // and stops the loop, while a miss clears the slot, so downloadTask[0] is non-null
                // only for a matching task.
                if(taskList.size()>0){
                    for (int i = 0; i < taskList.size(); i++) {
                        DownloadTask savedTask =  taskList.get(i);
                        taskTag = createTag(savedTask);
                        if(taskTag.equals(data.getId())){//对应
                            downloadTask[0] = savedTask;
                            break;
                        }else {
                            downloadTask[0] = null;
                        }
                    }
                }

                // taskTag equals the id only when the loop broke on a match. The listener is bound
                // to this row's views and the current progress is drawn at once, rather than
                // waiting for the next progress event.
                if(taskTag.equals(data.getId())){
                    downloadTask[0].register(new
                            ListDownloadListener(taskTag,downloadTask[0].progress,down_progress,down_text))
                            .register(new LogDownloadListener());
                    setTag(taskTag);
                    setTask(downloadTask[0]);
                    refresh(downloadTask[0].progress,down_progress, down_text);
                }else {
                    // With no task the bar is shown full with the "下载" label, the idle look of a
                    // downloadable row.
                    down_progress.setMax(100);
                    helper.setText(R.id.down_text,"下载");
                    down_progress.setProgress(100);
                }


            }else if("3".equals(data.getType())){//h5
                rl_zk.setVisibility(View.GONE);
                helper.setText(R.id.down_text,"开始");
            }

       }

        rl_xiazia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With no task yet, the platform list is requested; the reply arrives
                // asynchronously and is delivered on the main thread, tied to the item view's
                // lifecycle through RxLife.
                if (downloadTask[0] == null) {

                    RxHttp.postJson("https://api.portal.example/getGamePlatformList")
                            .add("id", data.getId())
                            .asResponse(GamePlatformBean.class)
                            .to(RxLife.toMain(helper.itemView))
                            .subscribe(bean -> {

                                // The bottom sheet lists the platforms of the game returned by the
                                // server, using a fresh DownloadAdapter given the game name and
                                // type.
                                View bottomSheetLayout = View.inflate(getContext(), R.layout.dialog_bottomsheet, null);
                                RecyclerView dialog_recycleView = bottomSheetLayout.findViewById(R.id.dialog_recycleView);
                                dialog_recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                                DownloadAdapter downloadAdapter = new DownloadAdapter();

                                dialog_recycleView.setAdapter(downloadAdapter);
                                DownloadAdapter.setGamaName(bean.getGame().getName(),data.getType());

                                downloadAdapter.addData(bean.getGamePlatformList().getPlatforms());

                                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(),R.style.QMUI_Dialog_Action);
                                bottomSheetDialog.setContentView(
                                        bottomSheetLayout);

                                //获取BottomSheetBehavior
                                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheetLayout.getParent());

                                //设置折叠时的显示高度
                                bottomSheetBehavior.setPeekHeight(DisplayUtil.getPeekHeight(getContext()));

                                downloadAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {


                                        // H5 games ask for a play URL for the chosen platform,
                                        // found by the tapped position in the same platform list
                                        // the sheet shows.
                                        if("3".equals(data.getType())){//h5
                                            RxHttp.postJson("https://api.portal.example/getH5GameUrl")
                                                    .add("id", bean.getGame().getId())
                                                    .add("platformId", bean.getGamePlatformList().getPlatforms().get(position).getId())

                                                    .asResponse(H5urlBean.class)
                                                    .to(RxLife.toMain(helper.itemView))
                                                    .subscribe(h5urlBean -> {

                                                        // The sheet closes before the web activity starts;
                                                        // on a failed request it stays open and a toast is
                                                        // shown.
                                                        bottomSheetDialog.cancel();

                                                        H5GameWebActivity.startAction(getContext(),h5urlBean.getH5GameUrl().getUrl());

                                                    }, (OnError) (ErrorInfo errorInfo) -> {
                                                        Tips.show("网络请求失败，请稍后重试");
                                                    });

                                        }else {

                                            RxHttp.postJson("https://api.portal.example/downloadGame")
                                                    .add("id", bean.getGame().getId())
                                                    .add("platformId", bean.getGamePlatformList().getPlatforms().get(position).getId())
                                                    .asResponse(DownloadGameBean.class)
                                                    .to(RxLife.toMain(helper.itemView))
                                                    .subscribe(downloadGameBean -> {

                                                        // Only a game with no saved download record is
                                                        // refused, and only when three or more downloads are
                                                        // running, e.g. with three running a new game gets
                                                        // the toast, while a game already in the database
                                                        // passes.
                                                        List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                                                        if(DownloadManager.getInstance().get(bean.getGame().getId())==null && downloading.size()>=3){

                                                            Tips.show("最多同时支持下载3款游戏，请等待下载完成。");

                                                        }else {
                                                            GetRequest<File> request = OkGo.<File>get(downloadGameBean.getDownData().getUrl()).headers("1", "1").params("1", "1");
                                                            setTag(bean.getGame().getId());
                                                            // The task is keyed by the game id, which is what
                                                            // createTag later returns when rows are matched; the
                                                            // response bean and chosen platform are stored as
                                                            // extras, the record is saved, and the listener
                                                            // draws into this row's views.
                                                            downloadTask[0] = OkDownload.request(bean.getGame().getId(), request)
                                                                    .extra1(bean)
                                                                    .extra2(bean.getGamePlatformList().getPlatforms().get(position))
                                                                    .save()
                                                                    .fileName(apkFileName(bean.getGame().getName()))
                                                                    .register(new ListDownloadListener(bean.getGame().getId(),null,down_progress,down_text))
                                                                    .register(new LogDownloadListener());

                                                            // The new task is driven at once with the same state
                                                            // rules as the button, so picking a platform for a
                                                            // fresh task starts it.
                                                            switch (downloadTask[0].progress.status) {
                                                                case Progress.LOADING:
                                                                    downloadTask[0].pause();
                                                                    break;
                                                                case Progress.PAUSE:
                                                                case Progress.NONE:
                                                                case Progress.ERROR:
                                                                    downloadTask[0].start();
                                                                    break;
                                                                case Progress.FINISH:
                                                                    // A finished file whose app is available is
                                                                    // launched; if not, an existing file is installed
                                                                    // and the list reloaded, and a missing file triggers
                                                                    // a new download.
                                                                    if (ApkUtils.isAvailable(getContext(), new File(downloadTask[0].progress.filePath))) {
                                                                        FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), downloadTask[0].progress.filePath), downloadTask[0].progress.filePath);
                                                                    } else {
                                                                        if (FileUtil.fileIsExists(downloadTask[0].progress.filePath)) {
                                                                            File file = new File(downloadTask[0].progress.filePath);
                                                                            ApkUtils.installApk(getContext(), file);

                                                                            updateData();
                                                                        } else {
                                                                            downloadTask[0].start();
                                                                        }
                                                                    }
                                                                    break;
                                                            }
                                                            // The row is redrawn from the task's progress right
                                                            // away instead of waiting for the first listener
                                                            // callback.
                                                            refresh(downloadTask[0].progress, down_progress, down_text);

                                                        }

                                                        // The sheet closes after a successful reply, whether
                                                        // the download started or the three-download limit
                                                        // was hit.
                                                        bottomSheetDialog.cancel();

                                                    }, (OnError) (ErrorInfo errorInfo) -> {
                                                        Tips.show("网络请求失败，请稍后重试");
                                                    });

                                        }



                                    }
                                });

                                bottomSheetDialog.show();


                            }, (OnError) (ErrorInfo errorInfo) -> {
                                Tips.show("网络请求失败，请稍后重试");
                            });

                }

                // This runs straight after the platform request is sent, before its reply, so for
                // a row that had no task downloadTask[0] is still null here and nothing happens;
                // only rows that already had a task are toggled.
                if(!"3".equals(data.getType())){//不是h5


                    if (downloadTask[0] != null) {
                        // A running download pauses; a paused, new or failed one starts.
                        switch (downloadTask[0].progress.status) {
                            case Progress.LOADING:
                                downloadTask[0].pause();
                                break;
                            case Progress.PAUSE:
                            case Progress.NONE:
                            case Progress.ERROR:
                                downloadTask[0].start();
                                break;
                            // For a finished download the app is opened if it is available,
                            // installed if the file is still present (then tasks reload), and
                            // downloaded again if the file is gone.
                            case Progress.FINISH:
                                if (ApkUtils.isAvailable(getContext(), new File(downloadTask[0].progress.filePath))) {
                                    FileUtil.doStartApplicationWithPackageName(getContext(), ApkUtils.getPackageName(getContext(), downloadTask[0].progress.filePath), downloadTask[0].progress.filePath);
                                } else {
                                    if (FileUtil.fileIsExists(downloadTask[0].progress.filePath)) {
                                        File file = new File(downloadTask[0].progress.filePath);
                                        ApkUtils.installApk(getContext(), file);

                                        updateData();
                                    } else {
                                        downloadTask[0].start();
                                    }
                                }
                                break;
                        }
                        refresh(downloadTask[0].progress, down_progress, down_text);
                    }

                }

            }
        });

   }

    /**
     * Rebuilds taskList from every saved download record and rebinds all rows, so each row is
     * matched again against the current tasks.
     */
    public void updateData() {
        taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }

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
     * Maps the download status to the button label and draws the fraction on a 0 to 10000 scale,
     * e.g. a fraction of 0.4567 sets progress 4567 with max 10000.
     */
    @SuppressLint("SetTextI18n")
    public void refresh(Progress progress, ProgressBar progress_bar, TextView progress_button) {
        switch (progress.status) {
            case Progress.NONE:
                progress_button.setText("下载");
                break;
            case Progress.PAUSE:
                progress_button.setText("继续");
                break;
            case Progress.ERROR:
                progress_button.setText("继续");
                break;
            case Progress.LOADING:
                progress_button.setText("暂停");
                break;
            case Progress.WAITING:
                progress_button.setText("等待");
                break;
            case Progress.FINISH:
                // A finished download reads "打开" when its app is available, "安装" when only the
                // file exists, and otherwise falls back to "下载".
                if (ApkUtils.isAvailable(getContext(), new File(progress.filePath))) {
                    progress_button.setText("打开");
                } else {
                    if (FileUtil.fileIsExists(progress.filePath)) {
                        progress_button.setText("安装");
                    } else {
                        progress_button.setText("下载");
                        // With the file gone, the task and its record are removed with file
                        // deletion on; the reload is posted to the bar's message queue so it runs
                        // after the current binding pass instead of inside it.
                        OkDownload.restore(progress).remove(true);
                        progress_bar.post(this::updateData);
                    }
                }
                break;
        }
        progress_bar.setMax(10000);
        progress_bar.setProgress((int) (progress.fraction * 10000));
    }

    /**
     * For each task in OkDownload's map, drops the listeners registered under that task's tag,
     * which is the game id the row listeners were created with.
     */
    public void unRegister() {
        Collection<DownloadTask> values = OkDownload.getInstance().getTaskMap().values();
        for (DownloadTask task : values) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * A task's tag is the game id it was requested with, so it can be compared directly with a
     * game's id.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Path separators become underscores and ".apk" is appended, e.g. "A/B" gives "A_B.apk"; a
     * null name turns into the text "null".
     */
    private static String apkFileName(String gameName) {
        return String.valueOf(gameName).replace('/', '_').replace('\\', '_') + ".apk";
    }

    /**
     * Registered under the game id and bound to one row's progress bar and label; only progress
     * events and completion change anything.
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
            // The view tag is compared with this listener's tag, so progress only draws while the
            // recycled row still shows the same game.
            if (tag.equals(down_progress.getTag())) {
                refresh(progress, down_progress, down_text);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only logged; the button label is not redrawn here.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Tasks reload and rows rebind before the install prompt, so the finished row redraws
            // through refresh with the install or open label.
            updateData();
            ApkUtils.installApk(getContext(), file);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }


}
