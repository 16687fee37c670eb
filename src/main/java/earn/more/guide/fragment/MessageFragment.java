package earn.more.guide.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvizo.network.action.RequestMethod;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.adapter.MessageAdapter;
import earn.more.guide.common.AppConstants;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.fragment.base.BaseFragment;
import earn.more.guide.model.CustomContentModel;
import earn.more.guide.model.MessageModel;
import earn.more.guide.request.MessageAction;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged message list with pull-to-refresh and load-more. It also reports the unread count to an
 * optional listener.
 */
public class MessageFragment extends BaseFragment {
    private MessageAdapter adapter;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Pages are 1-based. Refresh resets to 1 and load-more adds one per request.
     */
    private int pageIndex = 1;
    private boolean isLoadMore = false;

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh goes back to the first page. isLoadMore false makes handleArrayData replace
            // the list instead of appending to it.
            pageIndex = 1;
            isLoadMore = false;
            requestMessageList();
            requestUnreadCount();
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advances the page and marks the reply for appending.
            pageIndex++;
            isLoadMore = true;
            requestMessageList();
        }
    };

    private MessageAdapter.OnMessageClickListener adapterClickListener = new MessageAdapter.OnMessageClickListener() {

        @Override
        public void onMessageClick(final MessageModel model) {
            final CustomContentModel customContent = model.getMessageCustomContent();
            if (customContent != null) {
                // The tap is handled 200 ms later. The message is marked read only after its
                // content has been handled.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The content takes the message's date before it is handled.
                        customContent.setDate(model.getDate());
                        customContent.handleCustomContent(activity);
                        markMessageRead(model);
                    }
                }, 200);
            }
        }
    };

    @Override
    protected void initData() {
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
        adapter = new MessageAdapter(activity);
        adapter.setOnItemClickListener(adapterClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        recyclerView.setAdapter(adapter);

        // The first load uses the initial state: page 1 and not load-more.
        requestMessageList();
        requestUnreadCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    private void markMessageRead(MessageModel message) {
        MessageAction action = new MessageAction(this, "/base/message/updateReadMessage");
        action.addParam("messageid", String.valueOf(message.getMessageId()));
        action.execute();
    }

    private void requestMessageList() {
        if (App.getAccount() == null) {
            return;
        }
        MessageAction action = new MessageAction(this, "/base/message/getMessageList");
        action.setMethod(RequestMethod.GET);
        action.addParam("xgaccount", App.getAccount().getXinGeAccount());
        action.addParam("pageindex", String.valueOf(pageIndex));
        // Page size 10 must match the threshold in handleArrayData.
        action.addParam("pagecount", String.valueOf(AppConstants.DEFAULT_PAGE_SIZE));
        action.addParam("method", "user_get_notifymessage_tuiguangbao");
        action.execute();
    }

    private void requestUnreadCount() {
        if (App.getAccount() != null) {
            MessageAction action = new MessageAction(this, "/base/message/getUnreadMessageCountList");
            action.setMethod(RequestMethod.GET);
            action.addParam("xgaccount", App.getAccount().getXinGeAccount());
            action.execute();
        }
    }

    @Override
    protected void handleArrayData(String url, JSONArray data) {
        // Both spinners stop for every array reply, whichever request it answers.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        if ("/base/message/getMessageList".equals(url)) {
            Type type = new TypeToken<List<MessageModel>>(){}.getType();
            List<MessageModel> messageList = new Gson().fromJson(data.toString(), type);
            // Refresh replaces the list and load-more appends to it.
            if (!isLoadMore) {
                adapter.clearMessages();
            }
            adapter.addMessages(messageList);
            // A short page means the end. For example, 7 items turns load-more off and 10 leaves
            // it on. A final page of exactly 10 is followed by an empty one, which then turns it
            // off.
            swipeToLoadLayout.setLoadMoreEnabled(messageList.size() >= AppConstants.DEFAULT_PAGE_SIZE);
        }
    }

    @Override
    protected boolean shouldShowSuccessMessage(String url, JSONObject resp) {
        if ("/base/message/updateReadMessage".equals(url)) {
            requestUnreadCount();
        } else if ("/base/message/getUnreadMessageCountList".equals(url)) {
            // Reads the count from "data". A missing or non-numeric value gives 0.
            int unreadCount = resp.optInt("data");
            notifyUnreadCount(unreadCount);
        }

        return false;
    }

    private void notifyUnreadCount(int count) {
        // Has no effect until a listener is set.
        if (unreadCountListener != null) {
            unreadCountListener.onUnreadCountChanged(count);
        }
    }

    private UnreadCountListener unreadCountListener;
    /**
     * Only one listener is held. Setting a new one replaces the old one.
     */
    public void setUnreadCountListener(UnreadCountListener listener) {
        this.unreadCountListener = listener;
    }

    public interface UnreadCountListener {
        void onUnreadCountChanged(int count);
    }
}
