/*
 * Provides a bottom navigation bar that inflates its own layout into this LinearLayout and maps
 * between four radio buttons and integer tab indices. A tap checks a RadioGroup button. The
 * group's checked-change listener maps the radio id to a TAB_ constant and passes it to the
 * OnNavigationChangedListener. selectTab goes the other way by checking a button, which fires that
 * same listener. A BadgeView pinned to the bound image shows the unread message count.
 */
package earn.more.guide.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jauker.widget.BadgeView;

import earn.more.guide.R;

/**
 * 底部的导航manager
 */
public class NavigationBottomManager extends LinearLayout {
    /**
     * These are tab indices exchanged with callers, not view ids; the two switches below map them
     * to and from the radio buttons.
     */
    public static final int TAB_MANAGER = 0;
    public static final int TAB_STORE = 1;
    public static final int TAB_AREA = 2;
    public static final int TAB_MESSAGE = 3;

    @BindView(R.id.iv_target)
    ImageView imageView;
    @BindView(R.id.main_radiogroup)
    RadioGroup radioGroup;

    private BadgeView badgeView;
    private OnNavigationChangedListener navigationListener;

    private RadioGroup.OnCheckedChangeListener mainRGChangedListener =
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                    // Radio ids other than the four navigation buttons produce no callback, and
                    // neither does a missing listener.
                    switch (checkedId) {
                        case R.id.navigation_manager:
                            if (navigationListener != null) {
                                navigationListener.onTabSelected(TAB_MANAGER);
                            }
                            break;
                        case R.id.navigation_area_data:
                            if (navigationListener != null) {
                                navigationListener.onTabSelected(TAB_AREA);
                            }
                            break;
                        case R.id.navigation_message:
                            if (navigationListener != null) {
                                navigationListener.onTabSelected(TAB_MESSAGE);
                            }
                            break;
                        case R.id.navigation_store_data:
                            if (navigationListener != null) {
                                navigationListener.onTabSelected(TAB_STORE);
                            }
                            break;
                    }
                }
            };

    public NavigationBottomManager(Context context) {
        super(context);
        initView(context);
    }

    public NavigationBottomManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NavigationBottomManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout under this view. ButterKnife then fills
        // imageView and radioGroup, and this must happen before the listener is set, or radioGroup
        // would still be null.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_navigation_manager, this));
        radioGroup.setOnCheckedChangeListener(mainRGChangedListener);

        badgeView = new BadgeView(context);
        badgeView.setTargetView(imageView);
        badgeView.setBadgeColor(Color.RED);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
    }

    /**
     * The group's checked-change listener also fires here, so the navigation listener hears
     * programmatic selections as well. An index outside 0 to 3 does nothing, and re-checking the
     * current button fires no callback.
     */
    public void selectTab(int tab) {
        switch (tab) {
            case TAB_MANAGER:
                radioGroup.check(R.id.navigation_manager);
                break;
            case TAB_AREA:
                radioGroup.check(R.id.navigation_area_data);
                break;
            case TAB_MESSAGE:
                radioGroup.check(R.id.navigation_message);
                break;
            case TAB_STORE:
                radioGroup.check(R.id.navigation_store_data);
                break;
        }
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        badgeView.setBadgeCount(unreadMessageCount);
        // Zero hides the badge; any other count, negatives included, makes it visible.
        badgeView.setVisibility(unreadMessageCount == 0 ? GONE : VISIBLE);
    }

    public void setOnNavigationChangedListener(
            OnNavigationChangedListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public interface OnNavigationChangedListener {
        /**
         * position is one of the TAB_ constants.
         */
        void onTabSelected(int position);
    }
}
