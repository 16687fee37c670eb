/*
 * Lists score tasks for the current seller and lets the user act on each one. Tasks come from a
 * GET request as a JSON array. groupTasks turns them into picture entries and per-flag groups, and
 * these replace the adapter's contents on every load, including pull-to-refresh. Tapping an
 * unfinished task does one of three things: it opens the task URL in WebViewActivity, shows a
 * WeChat QR code dialog, or sends a finish request. A finish response marks SellerFragment for a
 * forced refresh, reloads the list and shows a completion dialog. Responses reach onObjectData or
 * onArrayData and are matched on the request path.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvizo.network.action.RequestMethod;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.ScoreTaskAdapter;
import earn.more.guide.adapter.TaskItemAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.fragment.SellerFragment;
import earn.more.guide.model.TaskDetailModel;
import earn.more.guide.model.TaskModel;
import earn.more.guide.request.ShopperTaskAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreTaskActivity extends BaseActivity {

    /**
     * Sent as the flag when loading tasks, and also used in groupTasks to label the newcomer
     * group.
     */
    private static final int FLAG_NEW_COMER = 2;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    private ScoreTaskAdapter taskAdapter;

    /**
     * Refresh reloads the whole list with no paging, since load-more is turned off in initData.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadTasks();
        }
    };

    private TaskItemAdapter.TaskClickListener taskClickListener=new TaskItemAdapter.TaskClickListener() {
        @Override
        public void onTaskClick(TaskDetailModel task) {
            // Taps on tasks whose status is TASK_STATUS_GOT are ignored.
            if(TaskDetailModel.TASK_STATUS_GOT !=task.getStatus()) {
                if (!TextUtils.isEmpty(task.getUrl())) {

                    // The parameter is appended straight onto the URL with no separator, so the
                    // task URL must already end in ? or &; for example, a URL ending in task?
                    // becomes task?shopuserid=42.
                    String params="shopuserid="+App.getAccount().getSellerId();
                    openWebView(task.getUrl()+params);
                } else if ("wxbd".equals(task.getTaskTag())){
                    // The QR image is loaded as a bitmap with the application context and
                    // delivered to onResourceReady, where the raw Object is cast back to Bitmap
                    // because asBitmap was requested.
                    Glide.with(getApplicationContext())
                            .load(App.getAccount().getWeChatQrCodeImageUrl())
                            .asBitmap()
                            .into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                    onQrCodeReady((Bitmap) resource, glideAnimation);
                                }
                                public void onQrCodeReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    showWeChatQrDialog(resource);
                                }
                            });
                } else {
                    // Tasks with neither a URL nor the wxbd tag are reported as finished directly
                    // through the finish request.
                    finishTask(task);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_task;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_score_task;
    }

    @Override
    protected void initData() {
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(refreshListener);

        taskAdapter = new ScoreTaskAdapter(this);
        taskAdapter.setTaskClickListener(taskClickListener);
        recyclerView.setAdapter(taskAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadTasks();
    }

    private void loadTasks() {
        ShopperTaskAction action = new ShopperTaskAction(this, "/shopper/tasks");
        action.setMethod(RequestMethod.GET);

        action.addParam("userId", String.valueOf(App.getAccount().getSellerId()));
        // The flag sent here is always FLAG_NEW_COMER.
        action.addParam("flag", String.valueOf(FLAG_NEW_COMER));

        action.executeRequest();
    }

    private void showWeChatQrDialog(Bitmap resource) {

        // Both stock buttons are hidden below, so the close icon in the custom view is the control
        // that dismisses it; the positive listener does nothing.
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_we_chat_qr_code, null, false);

        // Only steps 1, 4 and 5 are filled from HTML-formatted strings, and the same TextView
        // variable is reused for each lookup.
        TextView stepText = (TextView) view.findViewById(R.id.tv_step1);
        stepText.setText(Html.fromHtml(getString(R.string.txt_dialog_we_chat_qr_code_step1)));

        stepText = (TextView) view.findViewById(R.id.tv_step4);
        stepText.setText(Html.fromHtml(getString(R.string.txt_dialog_we_chat_qr_code_step4)));

        stepText = (TextView) view.findViewById(R.id.tv_step5);
        stepText.setText(Html.fromHtml(getString(R.string.txt_dialog_we_chat_qr_code_step5)));

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_we_chat_code);
        imageView.setImageBitmap(resource);

        ImageView closeImageView = (ImageView) view.findViewById(R.id.iv_close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setNoTitle(true);
        dialog.setShowPositive(false);
        dialog.setShowNegative(false);
        dialog.setCustomView(view);
        dialog.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {}
        });
        dialog.show(getSupportFragmentManager());
    }

    private void finishTask(TaskDetailModel task){
        ShopperTaskAction action=new ShopperTaskAction(this,"/shopper/finishTask");
        action.addParam("userId", String.valueOf(App.getAccount().getSellerId()));
        action.addParam("taskTag", task.getTaskTag());
        action.execute();
    }

    private void openWebView(String url){
        Intent intent=new Intent(this,WebViewActivity.class);
        intent.putExtra("url",url);
        // The request code lets onActivityResult recognise this web view when it returns.
        startActivityForResult(intent,AppConstants.REQUEST_17);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the web view request flags SellerFragment for refresh; the task list
        // itself is not reloaded here.
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_17) {
                SellerFragment.setForceRefresh(true);
            }
        }
    }


    @Override
    protected void onObjectData(String path, JSONObject object) {
        // Any response on this path is treated as a completed task: the seller screen is flagged,
        // the list is reloaded to show new statuses, and the completion dialog is shown.
        if("/shopper/finishTask".equals(path)){
            SellerFragment.setForceRefresh(true);
            loadTasks();
            showTaskFinishedDialog();
        }
    }

    private void showTaskFinishedDialog(){
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Because of this cast, the layout's root must be an ImageView; tapping the image
        // dismisses the dialog.
        ImageView view = (ImageView) inflater.inflate(R.layout.layout_dialog_task_finish, null, false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.setNoTitle(true);
        dialog.setShowPositive(false);
        dialog.setShowNegative(false);
        dialog.setTransparentBackground(true);
        dialog.setCustomView(view);
        dialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onArrayData(String path, JSONArray array) {
        // The refresh indicator stops for every array response, before the path is checked.
        swipeToLoadLayout.setRefreshing(false);
        if ("/shopper/tasks".equals(path)) {

            Type type = new TypeToken<List<TaskDetailModel>>() {
            }.getType();
            List<TaskDetailModel> tasks = new Gson().fromJson(array.toString(), type);
            List<TaskModel> taskModels =groupTasks(tasks);
            taskAdapter.replaceTasks(taskModels);
        }
    }

    /**
     * Builds one picture entry for each picture-flag task, in input order, then one normal entry
     * for each remaining flag, holding all tasks with that flag. Example: flags picture, 2,
     * normal, 2 give the picture entry, then a newcomer group of two tasks and a daily group of
     * one. Groups come after all picture entries and follow HashMap iteration order, not input
     * order.
     */
    private List<TaskModel> groupTasks(List<TaskDetailModel> tasks) {
        List<TaskModel> taskModels = new ArrayList<>();
        Map<Integer,List<TaskDetailModel>> map=new HashMap<>();
        for (TaskDetailModel task : tasks) {
            // This model is created for every task but is kept only for picture tasks.
            TaskModel taskModel = new TaskModel();
            taskModel.setType(TaskModel.TASK_TYPE_PICTURE);
            if (TaskDetailModel.TASK_FLAG_PICTURE == task.getFlag()) {
                taskModel.setTaskDetailModel(task);
                taskModels.add(taskModel);
             } else {
                // 一般任务分组
                int flag = task.getFlag();
                if (map.containsKey(flag)) {
                    List<TaskDetailModel> taskList = map.get(flag);
                    taskList.add(task);
                } else {
                    List<TaskDetailModel> taskList = new ArrayList<>();
                    taskList.add(task);
                    map.put(flag, taskList);
                }
            }
        }

        // 一般任务重新分组
        for(Map.Entry<Integer,List<TaskDetailModel>> entry: map.entrySet()) {
            TaskModel taskModel = new TaskModel();
            Integer key = entry.getKey();
            // A flag that is neither normal nor newcomer still forms its own group, only without a
            // remark.
            if (TaskDetailModel.TASK_FLAG_NORMAL == key) {
                taskModel.setTaskRemark(getString(R.string.txt_task_type_daily));
            } else if (FLAG_NEW_COMER == key){
                taskModel.setTaskRemark(getString(R.string.txt_task_type_new_comer));
            }
            taskModel.setType(TaskModel.TASK_TYPE_NORMAL);
            taskModel.addTaskToList(entry.getValue());
            taskModels.add(taskModel);
        }

        return taskModels;
    }
}
