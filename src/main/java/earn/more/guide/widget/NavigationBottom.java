/*
 * Inflates the tab layout into itself, binds the radio group and the badge target with
 * ButterKnife, and translates between radio button ids and the TAB_ constants in both directions.
 * User taps and selectTab calls go through the same RadioGroup listener, so the outside listener
 * gets one callback per real change. A BadgeView over ivTarget shows the unread message count.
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
 * 底部的导航, the seller home's twin of NavigationBottomManager
 */
public class NavigationBottom extends LinearLayout {
    /**
     * These are the positions reported to OnNavigationChangedListener and accepted by selectTab.
     * The mapping lives in both switch statements, so adding a tab means editing both.
     */
    public static final int TAB_SELLER = 0;
    public static final int TAB_MALL = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_ME = 3;

    @BindView(R.id.iv_target)
    ImageView ivTarget;
    @BindView(R.id.main_radiogroup)
    RadioGroup radioGroup;

    private BadgeView badgeView;
    private OnNavigationChangedListener navigationListener;

    private RadioGroup.OnCheckedChangeListener mainRGChangedListener =
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The TAB_ constants are reported, not the view ids.
                    int tab;
                    switch (checkedId) {
                        case R.id.navigation_seller:
                            tab = TAB_SELLER;
                            break;
                        case R.id.navigation_mall:
                            tab = TAB_MALL;
                            break;
                        case R.id.navigation_message:
                            tab = TAB_MESSAGE;
                            break;
                        case R.id.navigation_me:
                            tab = TAB_ME;
                            break;
                        default:
                            // Ids outside the four, such as the -1 that RadioGroup reports after
                            // clearCheck, notify nobody.
                            return;
                    }
                    if (navigationListener != null) {
                        navigationListener.onNavigationChanged(tab);
                    }
                }
            };

    public NavigationBottom(Context context) {
        super(context);
        // Every constructor ends in initView, so the bar works the same from code and from XML.
        initView(context);
    }

    public NavigationBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NavigationBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With a non-null root, the two-argument inflate attaches the layout to this view and
        // returns this, so ButterKnife binds against this view's children.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_navigation_bottom, this));
        // Set after binding, because radioGroup is null until then.
        radioGroup.setOnCheckedChangeListener(mainRGChangedListener);

        badgeView = new BadgeView(context);
        badgeView.setTargetView(ivTarget);
        badgeView.setBadgeColor(Color.RED);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
    }

    /**
     * Checks the tab's button, so the listener hears of it too. Unknown tabs are ignored.
     */
    public void selectTab(int tab) {
        // RadioGroup.check returns early when the id is already checked, so selecting the current
        // tab again sends no callback.
        switch (tab) {
            case TAB_SELLER:
                radioGroup.check(R.id.navigation_seller);
                break;
            case TAB_MALL:
                radioGroup.check(R.id.navigation_mall);
                break;
            case TAB_MESSAGE:
                radioGroup.check(R.id.navigation_message);
                break;
            case TAB_ME:
                radioGroup.check(R.id.navigation_me);
                break;
        }
    }

    /**
     * The badge is hidden only when the count is zero.
     */
    public void setUnreadMessageCount(int unreadMessageCount) {
        badgeView.setBadgeCount(unreadMessageCount);
        // Any count other than 0 shows the badge, negatives included: 3 shows it and 0 hides it.
        badgeView.setVisibility(unreadMessageCount == 0 ? GONE : VISIBLE);
    }

    public void setOnNavigationChangedListener(OnNavigationChangedListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public interface OnNavigationChangedListener {
        /**
         * position is one of the TAB_ constants.
         */
        void onNavigationChanged(int position);
    }
}
