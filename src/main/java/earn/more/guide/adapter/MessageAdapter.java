/*
 * Shows a list of messages in a RecyclerView. addMessages appends, clearMessages empties, and both
 * refresh every row. Each row shows the unread marker only for unread messages. Tapping a row when
 * a listener is set marks that message read, refreshes the list so the marker hides, and then
 * hands the message to the listener.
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
import earn.more.guide.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

  private Activity activity;
  private List<MessageModel> messages;
  private OnMessageClickListener listener;

  public MessageAdapter(Activity activity) {
    this.activity = activity;
    messages = new ArrayList<>();
  }

  public void setOnItemClickListener(OnMessageClickListener listener) {
    this.listener = listener;
  }

  public void clearMessages() {
    messages.clear();
    notifyDataSetChanged();
  }

  /**
   * Appends rather than replaces, so a fresh load needs clearMessages first. A null list throws
   * from addAll.
   */
  public void addMessages(List<MessageModel> messages) {
    this.messages.addAll(messages);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(activity).inflate(R.layout.layout_message_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final MessageModel message = messages.get(position);

    // A null entry is skipped, and the row keeps whatever views and listener it last had.
    if (message != null) {
      ViewHolder vh = (ViewHolder) holder;
      // GONE rather than INVISIBLE, so a read message's row does not reserve space for the icon.
      vh.imageView.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);
      vh.tvDate.setText(message.getDate());
      vh.tvMessageTitle.setText(message.getMessageTitle());
      vh.tvMessageContent.setText(message.getMessageContent());
      vh.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Without a listener a tap does nothing, and the message is not marked read.
          if (listener != null) {
            message.setRead(true);
            // The whole list is refreshed before the listener runs, so the cleared marker shows
            // even if the listener opens another screen.
            notifyDataSetChanged();
            listener.onMessageClick(message);
          }
        }
      });
    }
  }

  public interface OnMessageClickListener {
    void onMessageClick(MessageModel message);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_message_status)
    ImageView imageView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
