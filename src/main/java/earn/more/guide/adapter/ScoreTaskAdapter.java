/*
 * Builds the score-task screen as a RecyclerView whose rows are either a single task picture or a
 * titled block with its own nested list of tasks. replaceTasks swaps in a new list of TaskModel,
 * and each model's type chooses the row kind through getItemViewType and onCreateViewHolder.
 * Picture rows load their image with Glide and size the view to the screen width. Normal rows hand
 * their detail list to a TaskItemAdapter inside the row. The listener from setTaskClickListener is
 * read at click time for pictures, but it is captured only once, when a nested adapter is created,
 * so it should be set before rows are bound.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import earn.more.guide.R;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.model.TaskDetailModel;
import earn.more.guide.model.TaskModel;
import earn.more.guide.util.AppUtils;
import earn.more.guide.widget.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 积分任务列表adapter
 */
public class ScoreTaskAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Application context, passed to Glide so image loads follow the application's lifetime rather
     * than the activity's.
     */
    private Context context;
    private List<TaskModel> taskList;
    private TaskItemAdapter.TaskClickListener taskClickListener;

    public ScoreTaskAdapter(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        taskList = new ArrayList<>();
    }

    /**
     * Clears before adding, so the adapter shows exactly the given list. The list must not be
     * null, since addAll would throw.
     */
    public void replaceTasks(List<TaskModel> list) {
        taskList.clear();
        taskList.addAll(list);
        notifyDataSetChanged();
    }

    public void setTaskClickListener(TaskItemAdapter.TaskClickListener listener) {
        this.taskClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the model. It must be TASK_TYPE_PICTURE or TASK_TYPE_NORMAL
        // for onCreateViewHolder to build a holder.
        if (taskList.size() > 0) {
            return taskList.get(position).getType();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TaskModel.TASK_TYPE_PICTURE:
                return new ViewHolderTaskPicture(LayoutInflater.from(activity).inflate(R.layout.layout_score_task_picture, parent, false));
            case TaskModel.TASK_TYPE_NORMAL:
                return new ViewHolderTaskNormal(LayoutInflater.from(activity).inflate(R.layout.layout_score_task_normal, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (taskList == null || taskList.size() == 0 || holder == null) return;
        TaskModel task = taskList.get(position);
        // The holder's class, which came from the view type, picks which binder draws the model.
        if (holder instanceof ViewHolderTaskPicture) {
            bindPicture((ViewHolderTaskPicture) holder, task);
        } else if (holder instanceof ViewHolderTaskNormal) {
            bindNormal((ViewHolderTaskNormal) holder, task);
        }
    }

    /**
     * Picture task: loads the image and, once decoded, sizes the view to the screen width while
     * keeping the image's aspect ratio. A null detail leaves the holder's views untouched.
     */
    private void bindPicture(final ViewHolderTaskPicture holder, TaskModel taskModel) {
        final TaskDetailModel taskDetailModel = taskModel.getTaskDetailModel();
        // The task is recorded on the holder before the load starts. The Glide callback can then
        // tell whether this row has since been rebound to another task.
        holder.task = taskDetailModel;
        if (taskDetailModel != null) {
            Glide.with(context)
                    .load(taskDetailModel.getTaskImageUrl())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                            // A load for a task this row no longer shows is dropped.
                            if (holder.task != taskDetailModel) {
                                return;
                            }
                            showBitmap((Bitmap) resource, glideAnimation);
                        }

                        public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Scales the image to full screen width and keeps its ratio. For
                            // example, a 1080-wide screen and an 800x400 bitmap give 1080*400/800
                            // = 540. Multiplying before dividing keeps integer division from
                            // dropping the fraction early.
                            holder.ivTask.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    AppUtils.getScreenWidth(activity) * resource.getHeight() / resource.getWidth()));
                            holder.ivTask.setImageBitmap(resource);
                        }
                    });
            // The listener field is read when the click happens, so a listener set after binding
            // still gets picture clicks.
            holder.ivTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (taskClickListener != null)
                        taskClickListener.onTaskClick(taskDetailModel);
                }
            });

        }
    }

    private void bindNormal(ViewHolderTaskNormal holder, TaskModel taskModel) {
        List<TaskDetailModel> detailList = taskModel.getTaskDetailModels();
        // A null or empty detail list leaves the row, title included, as it was last bound.
        if (detailList != null && detailList.size() > 0) {
            TaskItemAdapter itemAdapter;
            // The inner list is set up only on this holder's first bind, and later binds reuse its
            // adapter. The spacing decoration is therefore added once rather than stacking on
            // recycled rows. The click listener is handed over only here.
            if (holder.recyclerView.getAdapter() == null) {
                itemAdapter = new TaskItemAdapter(activity);
                itemAdapter.setListener(taskClickListener);
                // Turning off nested scrolling keeps the inner list from taking part in the outer
                // list's scroll.
                holder.recyclerView.setNestedScrollingEnabled(false);
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                holder.recyclerView.addItemDecoration(new SpaceItemDecoration(1));
                holder.recyclerView.setAdapter(itemAdapter);
            } else {
                itemAdapter = (TaskItemAdapter) holder.recyclerView.getAdapter();
            }
            // replaceTasks on the inner adapter swaps in this row's details, so a recycled holder
            // does not show another row's tasks.
            itemAdapter.replaceTasks(detailList);
            holder.commonTitleView.setTitle(taskModel.getTaskRemark());
        }
    }

    /**
     * Picture row. ivTask is filled by the generated binding, and task is updated on every bind.
     */
    public class ViewHolderTaskPicture extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_task_picture)
        ImageView ivTask;
        // The task this row shows now.
        TaskDetailModel task;

        public ViewHolderTaskPicture(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Normal row. The nested RecyclerView keeps its adapter across recycles.
     */
    public class ViewHolderTaskNormal extends RecyclerView.ViewHolder {
        @BindView(R.id.common_title_view)
        CommonTitleView commonTitleView;
        @BindView(R.id.task_recycler_view)
        RecyclerView recyclerView;

        public ViewHolderTaskNormal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
