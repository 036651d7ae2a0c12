/*
 * Lists OkDownload tasks restored from DownloadManager and lets the user delete them, either by
 * swiping a row left or through an edit mode with select-all and delete. Three flags drive the
 * edit mode: bianji is true outside it, xuanoron is true when the next select-all tap selects
 * everything, and xh_type is true once everything is selected. Each deletion reloads the adapter
 * through updateData, resets the header to the non-edit state, and switches the LoadingLayout
 * between content and empty by item count. Rows are mapped to tasks by index into a fresh
 * OkDownload.restore list.
 */
package com.dradevel.heigu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.DownNewAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.util.Tips;
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

public class DownManagerNewActivity extends BaseActivity {

    @BindView(R.id.tv_bainji)
    TextView tv_bainji;
    @BindView(R.id.tv_quanxuan)
    TextView tv_quanxuan;
    @BindView(R.id.tv_shanchu)
    TextView tv_shanchu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_backs)
    RelativeLayout rlBacks;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.ll_quanxuan)
    LinearLayout ll_quanxuan;
    /**
     * Created in initData, which is why onResume checks it for null.
     */
    DownNewAdapter downAdapter;
    /**
     * True only after select-all; it makes the delete button remove every task instead of
     * filtering by progress.extra3.
     */
    private boolean xh_type = false;
    /**
     * True while tv_quanxuan reads 全选, so the next tap selects all; false while it reads 全不选.
     */
    private boolean xuanoron = true;
    /**
     * True outside edit mode, while tv_bainji reads 编辑.
     */
    private boolean bianji = true;


    public static void startAction(Context context) {
        Intent intent = new Intent(context, DownManagerNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.act_down_manager_new;
    }

    @Override
    public void initView() {

    }


    @Override
    protected void initData() {
        // Swiping left and tapping the swipe action run the same removal. The adapter position
        // indexes the restore list, so the adapter's row order must match the order
        // OkDownload.restore returns for DownloadManager's records.
        new QMUIRVItemSwipeAction(true, new QMUIRVItemSwipeAction.Callback() {
            @Override
            public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return QMUIRVItemSwipeAction.SWIPE_LEFT;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDirection) {
                DownloadTask downloadTask = OkDownload.restore(DownloadManager.getInstance().getAll()).get(viewHolder.getAdapterPosition());
                // remove(true) drops the task together with its downloaded file, and updateData
                // then reloads the adapter so getItemCount reflects the removal.
                downloadTask.remove(true);
                downAdapter.updateData();
                // In both branches edit mode is closed (select bar hidden, addflag(true), label
                // 编辑); only the loading state differs.
                if (downAdapter.getItemCount() > 0) {
                    ll_quanxuan.setVisibility(View.GONE);
                    downAdapter.addflag(true);
                    bianji = true;
                    tv_bainji.setText("编辑");
                    loading.showContent();
                } else {
                    tv_bainji.setText("编辑");
                    ll_quanxuan.setVisibility(View.GONE);
                    bianji = true;
                    downAdapter.addflag(true);
                    loading.showEmpty();
                }
            }

            @Override
            public void onClickAction(QMUIRVItemSwipeAction action, RecyclerView.ViewHolder selected, QMUISwipeAction item) {
                super.onClickAction(action, selected, item);
                // Same steps as onSwiped, applied to the row whose swipe action was tapped.
                DownloadTask downloadTask = OkDownload.restore(DownloadManager.getInstance().getAll()).get(selected.getAdapterPosition());
                downloadTask.remove(true);
                downAdapter.updateData();
                if (downAdapter.getItemCount() > 0) {
                    ll_quanxuan.setVisibility(View.GONE);
                    downAdapter.addflag(true);
                    bianji = true;
                    tv_bainji.setText("编辑");
                    loading.showContent();
                } else {
                    tv_bainji.setText("编辑");
                    ll_quanxuan.setVisibility(View.GONE);
                    bianji = true;
                    downAdapter.addflag(true);
                    loading.showEmpty();
                }
            }
        }).attachToRecyclerView(recyclerView);
        // Default params with MATCH_PARENT width make rows fill the list width when an item view
        // has none of its own.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        recyclerView.setLayoutManager(manager);
        downAdapter = new DownNewAdapter(DownManagerNewActivity.this);
        // Data is loaded before the first count check. addflag(true) starts the adapter in the
        // non-edit state that bianji = true describes.
        downAdapter.updateData();
        recyclerView.setAdapter(downAdapter);
        downAdapter.addflag(true);
        if (downAdapter.getItemCount() > 0) {
            loading.showContent();
        } else {
            loading.showEmpty();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (downAdapter != null) {
            // Rebinds every row on return, so changes to tasks made while the screen was hidden
            // are shown.
            downAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ll_binaji, R.id.rl_backs, R.id.tv_quanxuan, R.id.tv_shanchu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_binaji:
                List<DownloadTask> allTasks = OkDownload.restore(DownloadManager.getInstance().getAll());
                // Edit mode opens only when at least one task exists; otherwise a tip is shown and
                // nothing changes.
                if (allTasks != null && allTasks.size() > 0) {
                    if (bianji) {
                        tv_bainji.setText("取消");
                        ll_quanxuan.setVisibility(View.VISIBLE);
                        bianji = false;
                        downAdapter.addflag(false);
                    } else {
                        tv_bainji.setText("编辑");
                        tv_quanxuan.setText("全选");
                        downAdapter.addflag(true);
                        ll_quanxuan.setVisibility(View.GONE);
                        bianji = true;
                        xuanoron = true;
                        xh_type = false;
                        downAdapter.addbiaoshi(1);
                        downAdapter.updateData();
                    }
                } else {
                    Tips.show("当前没有可编辑项");
                }
                break;
            case R.id.rl_backs:
                finish();
                break;
            case R.id.tv_quanxuan:
                // Select-all goes with addbiaoshi(0) and select-none with addbiaoshi(1), while
                // addflag(false) keeps rows in edit mode in both cases.
                if (xuanoron) {
                    tv_quanxuan.setText("全不选");
                    downAdapter.addflag(false);
                    downAdapter.addbiaoshi(0);
                    downAdapter.updateData();
                    xuanoron = false;
                    xh_type = true;
                } else {
                    tv_quanxuan.setText("全选");
                    List<DownloadTask> allTasks_biaoshi = OkDownload.restore(DownloadManager.getInstance().getAll());
                    for (int i = 0; i < allTasks_biaoshi.size(); i++) {
                    }
                    downAdapter.addbiaoshi(1);
                    downAdapter.addflag(false);
                    downAdapter.updateData();
                    xuanoron = true;
                    xh_type = false;
                }
                break;
            case R.id.tv_shanchu:
                // After select-all, every task in a fresh restore list is removed. The screen then
                // returns to the non-edit state with all three flags reset.
                if (xh_type) {
                    List<DownloadTask> taskslist = OkDownload.restore(DownloadManager.getInstance().getAll());
                    for (int i = 0; i < taskslist.size(); i++) {
                        taskslist.get(i).remove(true);
                        downAdapter.updateData();
                    }
                    ll_quanxuan.setVisibility(View.GONE);
                    downAdapter.addbiaoshi(1);
                    downAdapter.addflag(true);
                    bianji = true;
                    xh_type = false;
                    xuanoron = true;
                    tv_quanxuan.setText("全选");
                    tv_bainji.setText("编辑");
                    if (downAdapter.getItemCount() > 0) {
                        loading.showContent();
                    } else {
                        loading.showEmpty();
                    }
                } else {
                    List<DownloadTask> taskslist = OkDownload.restore(DownloadManager.getInstance().getAll());
                    for (int i = 0; i < taskslist.size(); i++) {
                        DownloadTask downloadTask = taskslist.get(i);
                        // Without select-all, only tasks whose progress.extra3 equals "2" are
                        // removed. Each removal reloads the adapter and re-checks the count, and
                        // the empty state is shown once nothing remains.
                        if ("2".equals(downloadTask.progress.extra3)) {
                            downloadTask.remove(true);
                            downAdapter.updateData();
                            if (downAdapter.getItemCount() > 0) {
                                ll_quanxuan.setVisibility(View.GONE);
                                downAdapter.addflag(true);
                                bianji = true;
                                tv_bainji.setText("编辑");
                            } else {
                                tv_bainji.setText("编辑");
                                ll_quanxuan.setVisibility(View.GONE);
                                loading.showEmpty();
                            }
                        }
                    }
                }

                break;
        }
    }

}
