/*
 * Groups tasks for display: a type chooses between the picture and normal layouts, with an
 * optional remark. It holds either a single task in taskDetailModel or a growing list in
 * taskDetailModels.
 */
package earn.more.guide.model;

import earn.more.guide.model.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class TaskModel extends BaseModel {
    public static final int TASK_TYPE_PICTURE = 0;
    public static final int TASK_TYPE_NORMAL = 1;
    private int type;//用来区别picture的样式是走任务类型的
    private String taskRemark;
    private TaskDetailModel taskDetailModel;
    private List<TaskDetailModel> taskDetailModels;

    public TaskModel() {
        // Created here, so getTaskDetailModels() never returns null and addTaskToList() can append
        // at once.
        taskDetailModels = new ArrayList<>();
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    public TaskDetailModel getTaskDetailModel() {
        return taskDetailModel;
    }

    public void setTaskDetailModel(TaskDetailModel taskDetailModel) {
        this.taskDetailModel = taskDetailModel;
    }

    public List<TaskDetailModel> getTaskDetailModels() {
        return taskDetailModels;
    }

    public void addTaskToList(List<TaskDetailModel> taskDetailModels) {
        // Appends rather than replaces, so calling it twice keeps both batches; a null argument
        // throws.
        this.taskDetailModels.addAll(taskDetailModels);
    }
}
