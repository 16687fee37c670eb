/*
 * Lists users in a RecyclerView. The list is filled either from the local greenDAO user table, as
 * all rows or a mobile-number search, or from lists the caller passes in. The DAO is taken once
 * from the DaoManager singleton in the constructor. Each row shows the user's gold with the amount
 * highlighted and hands taps on the mobile number to a MobileClickListener. A tap elsewhere on the
 * row opens QuickServiceActivity for that user, and the result comes back to the hosting activity.
 */
package earn.more.guide.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import earn.more.guide.R;
import earn.more.guide.activity.QuickServiceActivity;
import earn.more.guide.common.AppConstants;
import earn.more.guide.greendao.DaoManager;
import earn.more.guide.greendao.UserModelDao;
import earn.more.guide.model.UserModel;
import earn.more.guide.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter {

    private FragmentActivity activity;
    private List<UserModel> users;
    private MobileClickListener listener;
    private UserModelDao userDao;

    public void setListener(MobileClickListener listener) {
        this.listener = listener;
    }

    public UserAdapter(FragmentActivity activity) {
        this.activity = activity;
        users = new ArrayList<>();
        userDao = DaoManager.getInstance().getDaoSession().getUserModelDao();
    }

    /**
     * Matches users whose mobile contains the given text anywhere, as SQL LIKE '%text%', shows
     * them in reversed query order and returns that same list. The adapter keeps its own copy, so
     * changes the caller makes to the returned list do not reach the screen.
     */
    public List<UserModel> searchUsers(String mobile) {
        List<UserModel> searching = userDao.queryBuilder()
                .where(UserModelDao.Properties.mobile.like("%" + mobile + "%"))
                .build()
                .list();
        Collections.reverse(searching);
        users.clear();
        users.addAll(searching);
        notifyDataSetChanged();
        return searching;
    }

    public void replaceUsers(List<UserModel> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Reverses the DAO's load order before showing the users, matching the order searchUsers uses.
     */
    public void loadAllUsers() {
        List<UserModel> users = userDao.loadAll();
        Collections.reverse(users);
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Replaces each shown user whose userId equals an updated user's id and keeps its position;
     * updated users that are not shown are ignored. Setting elements during the for-each is
     * allowed on ArrayList because it does not change the size. The work grows with the product of
     * the two list sizes.
     */
    public void updateUsers(ArrayList<UserModel> users) {
        for (UserModel user : this.users) {
            for (UserModel updatedUser : users) {
                if (user.getUserId().equals(updatedUser.getUserId())) {
                    if (this.users.indexOf(user) > -1) {
                        this.users.set(this.users.indexOf(user), updatedUser);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_user_service_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserModel user = users.get(position);
        if (user != null) {
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder.tvUsername.setText(user.getUsername());
            // The highlighted span runs from just after the first full-width colon to the end of
            // the text: for a 10-character text with the colon at index 4, it covers indices 5 to
            // 10. With no such colon, indexOf gives -1, so the span starts at 0 and covers the
            // whole text.
            String goldText = activity.getString(R.string.txt_available_gold, user.getValidGold());
            mHolder.tvGoldAvailable.setText(AppUtils.highlightTextWithStyle(goldText,
                    goldText.indexOf("\uff1a") + 1, goldText.length(),
                    activity.getResources().getColor(R.color.orange), 0, true));
            mHolder.tvMobile.setText(user.getMobile());
            mHolder.tvLatestBought.setText(activity.getString(R.string.txt_latest_bought, user.getLastBoughtGiftName()));
            mHolder.tvLatestBoughtTime.setText(activity.getString(R.string.txt_latest_bought_time, user.getLastBoughtTime()));
            mHolder.tvLatestExchange.setText(activity.getString(R.string.txt_latest_exchange, user.getLastExchange()));
            mHolder.tvMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMobileClick(user.getMobile());
                    }
                }
            });
            // The user model goes to QuickServiceActivity under the key user_model, and the result
            // arrives in the activity's onActivityResult with AppConstants.REQUEST_1 as the
            // request code.
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, QuickServiceActivity.class);
                    intent.putExtra("user_model", user);
                    activity.startActivityForResult(intent, AppConstants.REQUEST_1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_name)
        TextView tvUsername;
        @BindView(R.id.tv_gold_available)
        TextView tvGoldAvailable;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_latest_bought)
        TextView tvLatestBought;
        @BindView(R.id.tv_latest_bought_time)
        TextView tvLatestBoughtTime;
        @BindView(R.id.tv_latest_exchange)
        TextView tvLatestExchange;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MobileClickListener {
        void onMobileClick(String mobile);
    }
}
