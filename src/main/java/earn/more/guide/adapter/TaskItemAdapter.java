/*
 * Shows task rows in a RecyclerView, each with an image, a name, a description and a status. The
 * status appears either as plain text or as a tappable button, depending on the task's status.
 * replaceTasks swaps in the whole task list, and a tap on the button is passed with its task to a
 * TaskClickListener set through setListener.
 */
package earn.more.guide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.model.TaskDetailModel;

import java.util.ArrayList;
import java.util.List;

public class TaskItemAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<TaskDetailModel> tasks;
    private TaskItemAdapter.TaskClickListener listener;

    public void setListener(TaskItemAdapter.TaskClickListener listener) {
        this.listener = listener;
    }

    public TaskItemAdapter(Activity activity) {
        this.activity = activity;
        tasks = new ArrayList<>();
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list are
     * not shown until the next replace.
     */
    public void replaceTasks(List<TaskDetailModel> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_score_task_normal_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TaskDetailModel task = tasks.get(position);
        if (task != null) {
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.ivTask.setImageResource(task.getTaskImageResId());
            mHolder.tvTaskName.setText(task.getTaskName());
            mHolder.tvTaskDescription.setText(task.getDescription());
            mHolder.tvTaskStatus.setText(task.getStatusText());
            // Both views get the same status text; the branch below decides which one is visible.
            mHolder.tvTaskBtn.setText(task.getStatusText());
            // Statuses 3, 6 and 7 show only the status text, without a clickable button
            if (task.getStatus() != TaskDetailModel.TASK_STATUS_GOT && task.getStatus() != TaskDetailModel.TASK_STATUS_FINISH_NONE && task.getStatus() != TaskDetailModel.TASK_STATUS_FINISH_HALF) {
                // GONE on the hidden view frees its space, so only one of the two status views
                // takes up room in the row.
                mHolder.tvTaskBtn.setVisibility(View.VISIBLE);
                mHolder.tvTaskStatus.setVisibility(View.GONE);
                mHolder.tvTaskBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set after binding still
                        // receives taps; without one, the tap is ignored.
                        if (listener != null) {
                            listener.onTaskClick(task);
                        }
                    }
                });
            } else {
                mHolder.tvTaskBtn.setVisibility(View.GONE);
                mHolder.tvTaskStatus.setVisibility(View.VISIBLE);
                // Clearing the listener matters because row views are recycled: a view last bound
                // to a task with a button would otherwise keep that task's click handler.
                mHolder.tvTaskBtn.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_task_image)
        ImageView ivTask;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_task_description)
        TextView tvTaskDescription;
        @BindView(R.id.tv_task_status)
        TextView tvTaskStatus;
        @BindView(R.id.tv_task_button)
        TextView tvTaskBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public interface TaskClickListener {
        void onTaskClick(TaskDetailModel task);
    }
}
