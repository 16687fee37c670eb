/*
 * Exercises app widgets and models directly, without the test server: a header wrapper around a
 * three-item adapter, a calendar view scrolled across a year end, a dialog made non-cancelable,
 * and tag lists read from JSON by Gson. Each test builds its objects on the Robolectric
 * application or on a fresh FragmentActivity, so the tests share no state.
 */
package earn.more.guide;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import earn.more.guide.adapter.HeaderWrapperAdapter;
import earn.more.guide.calendar.CalendarView;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.model.GiftDetailModel;
import earn.more.guide.model.UserInfoModel;
import earn.more.guide.widget.SingleRadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The positions of the header wrapper, the month arithmetic of the calendar view, and what the
 * dialog, the tag rows and the tag boxes keep of what they were given.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    @Test
    public void headersComeFirstAndItemsKeepTheirOwnPositionsAndTypes() {
        final List<Integer> bound = new ArrayList<>();
        // Inner adapter whose view type equals its position and which records each position it
        // binds, so the test can see which inner position a wrapped position reaches.
        RecyclerView.Adapter<RecyclerView.ViewHolder> items = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bound.add(position);
            }

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        HeaderWrapperAdapter adapter = new HeaderWrapperAdapter(items);
        View header = new View(RuntimeEnvironment.getApplication());
        adapter.addHeaderView(header);
        // One header plus the 3 inner items gives 4; wrapped position 3 is inner position 2, so
        // its type is 2.
        assertEquals(4, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(3));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The type at position 0 is the header's, and creating a holder for that type wraps the
        // header view itself.
        assertSame(header, adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).itemView);
        // Binding wrapped position 0, the header, must not reach the inner adapter, while wrapped
        // 3 binds inner 2, so only 2 is recorded.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), 0);
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 2), 3);
        assertEquals(List.of(2), bound);
    }

    @Test
    public void monthsRollOverTheYearBothWays() {
        CalendarView calendar = new CalendarView(RuntimeEnvironment.getApplication(), null);
        final int[] shown = new int[2];
        calendar.setOnMonthChangeListener((year, month) -> {
            shown[0] = year;
            shown[1] = month;
        });
        int year = calendar.getCurYear();
        // One scroll per month from the current one through 12: from month 5 that is 8 scrolls,
        // one past December, landing on January of the next year.
        for (int i = calendar.getCurMonth(); i <= 12; i++) {
            calendar.scrollToNext(false);
        }
        assertEquals((year + 1) + "-1", shown[0] + "-" + shown[1]);
        // One step back crosses the year the other way, to December of the starting year, and this
        // time it is read from the getters rather than the listener.
        calendar.scrollToPre(false);
        assertEquals(year + "-12", calendar.getCurYear() + "-" + calendar.getCurMonth());
    }

    @Test
    public void dialogTagsAndTagBoxesKeepWhatTheyWereGiven() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppDialogFragment dialog = AppDialogFragment.newInstance("t");
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager());
        // Runs the queued main-looper work so the show transaction has put up the dialog before it
        // is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = dialog.getDialog();
        // A non-cancelable dialog must ignore back and stay showing.
        shown.onBackPressed();
        assertTrue(shown.isShowing());

        UserInfoModel user = new Gson().fromJson("{\"remark\":[{\"name\":\"a\"}]}", UserInfoModel.class);
        // The first call's result is dropped; the second call must still give 2 tags from one
        // remark entry, so a repeated call does not add to the list.
        user.getTags();
        assertEquals(2, user.getTags().size());

        GiftDetailModel gift = new Gson().fromJson("{\"gift_colors\":[{\"AtrName\":\"红\"},{\"AtrName\":\"蓝\"}]}",
                GiftDetailModel.class);
        List<GiftDetailModel.Tag> tags = gift.getColorTags();
        tags.get(1).setChecked(true);
        SingleRadioButton boxes = new SingleRadioButton(activity);
        // The checked flag set on the tag before setTags must carry over to the box: the selected
        // tag's view is a checked CheckBox.
        boxes.setTags(tags);
        assertTrue(((CheckBox) boxes.findTagView(boxes.getSelectedTag())).isChecked());
        List<GiftDetailModel.Tag> checked = gift.getColorTags();
        boxes.setTags(new ArrayList<GiftDetailModel.Tag>());
        // After the boxes are emptied, adding a second list from the model with true makes that
        // list's first tag the selection, and the selection is the very object from the list, not
        // a copy.
        boxes.addTags(checked, true);
        assertSame(checked.get(0), boxes.getSelectedTag());
    }
}
