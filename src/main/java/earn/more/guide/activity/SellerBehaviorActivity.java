/*
 * Shows one seller's profile and a month calendar that marks the days with recorded activity. The
 * seller comes from the "seller_model" extra and must be present, since setupViews reads it at
 * once. currentDate holds the first day of the displayed month and is sent with every request.
 * Arrow clicks move the calendar, and monthChangeListener updates the label and currentDate and
 * then reloads. Results reach onArrayData, are parsed into SellerBehaviorModel items and become
 * colored marks on the calendar.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.calendar.Calendar;
import earn.more.guide.calendar.CalendarView;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.SellerBehaviorModel;
import earn.more.guide.model.SellerModel;
import earn.more.guide.request.StoreUserAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SellerBehaviorActivity extends BaseActivity {

    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.tv_employee_id)
    TextView tvEmployeeId;
    @BindView(R.id.tv_year_month)
    TextView tvDate;
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    private SellerModel seller;
    /**
     * Formatted day-1 date of the month on screen, rebuilt whenever the month changes.
     */
    private String currentDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_behavior;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_seller_behavior;
    }

    @Override
    protected void initData() {
        seller = (SellerModel) getIntent().getSerializableExtra("seller_model");
        setupViews();
        loadBehaviors();
    }

    private void setupViews() {
        // If the portrait fails to load, the default portrait icon is shown.
        Glide.with(this).load(seller.getPortraitUrl()).error(R.mipmap.icon_portrait).into(ivPortrait);
        tvSellerName.setText(seller.getSellerName());
        tvEmployeeId.setText(seller.getEmployeeId());
        calendarView.setOnMonthChangeListener(monthChangeListener);
        tvDate.setText(getString(R.string.txt_current_month, calendarView.getCurYear(), calendarView.getCurMonth()));
        // The day is fixed at 1, so month 3 yields the date string for day 1 of month 3, which the
        // request uses as the month being asked for.
        currentDate = getString(R.string.txt_date_placeholder, calendarView.getCurYear(), calendarView.getCurMonth(), 1);
    }

    private void loadBehaviors() {
        StoreUserAction userAction = new StoreUserAction(this, "/overview/getStoreUserActivityList");
        userAction.addParam("storeUserId", String.valueOf(seller.getSellerId()));
        userAction.addParam("date", currentDate);
        // App.getAccount() must be non-null here; unlike the unread-count request in
        // SellerActivity, there is no check.
        userAction.addParam("userId", String.valueOf(App.getAccount().getManagerId()));
        userAction.addParam("userType", String.valueOf(App.getAccount().getIdentityFlag()));
        userAction.execute();
    }

    @OnClick(R.id.iv_phone)
    public void callSeller() {
        showCallDialog();
    }

    private void showCallDialog() {
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        dialog.setMessage(getString(R.string.txt_dialog_call_seller));
        dialog.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in, and the user still
                // places the call.
                Uri uri = Uri.parse("tel:" + seller.getMobile());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        dialog.setNegativeListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                // Dismissed explicitly because this listener runs in place of any default close
                // action.
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @OnClick(R.id.iv_next)
    public void nextMonth() {
        // Moves the calendar with animation; label and data update only through
        // monthChangeListener.
        calendarView.scrollToNext(true);
    }

    @OnClick(R.id.iv_previous)
    public void previousMonth() {
        calendarView.scrollToPre(true);
    }

    @Override
    protected void onArrayData(String path, JSONArray array) {
        if ("/overview/getStoreUserActivityList".equals(path)) {
            Type type = new TypeToken<List<SellerBehaviorModel>>() {
            }.getType();
            List<SellerBehaviorModel> models = new Gson().fromJson(array.toString(), type);
            // A null parse result leaves the existing marks unchanged.
            if (models != null) {
                showSchemeDates(models);
            }
        }
    }

    private CalendarView.OnMonthChangeListener monthChangeListener = new CalendarView.OnMonthChangeListener() {
        @Override
        public void onMonthChange(int year, int month) {
            tvDate.setText(getString(R.string.txt_current_month, year, month));
            currentDate = getString(R.string.txt_date_placeholder, year, month, 1);
            loadBehaviors();
        }
    };

    private void showSchemeDates(List<SellerBehaviorModel> models) {
        List<Calendar> schemes = new ArrayList<>();
        for (SellerBehaviorModel item : models) {
            Calendar calendar = new Calendar();
            calendar.setYear(item.getYear());
            calendar.setMonth(item.getMonth());
            calendar.setDay(item.getDateOnMonth());
            // Each behavior type is marked with its own color
            switch (item.getBehaviorType()) {
                case SellerBehaviorModel.TYPE_BEHAVIOR_NEW_USER:
                    calendar.setSchemeColor(getResources().getColor(R.color.green));
                    break;
                case SellerBehaviorModel.TYPE_BEHAVIOR_ADD_GOLD:
                    calendar.setSchemeColor(getResources().getColor(R.color.app_blue));
                    break;
                case SellerBehaviorModel.TYPE_BEHAVIOR_BOTH:
                    calendar.setSchemeColor(getResources().getColor(R.color.yellow));
                    break;
            }
            schemes.add(calendar);
        }
        // The whole list for the month is handed to the calendar at once.
        calendarView.setSchemeDate(schemes);
    }
}
