package earn.more.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import earn.more.guide.adapter.HeaderWrapperAdapter;
import earn.more.guide.calendar.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The positions of the header wrapper and the month arithmetic of the calendar view. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    @Test
    public void headersComeFirstAndItemsKeepTheirOwnPositionsAndTypes() {
        final List<Integer> bound = new ArrayList<>();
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
        assertEquals(4, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(3));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertSame(header, adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).itemView);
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
        for (int i = calendar.getCurMonth(); i <= 12; i++) {
            calendar.scrollToNext(false);
        }
        assertEquals((year + 1) + "-1", shown[0] + "-" + shown[1]);
        calendar.scrollToPre(false);
        assertEquals(year + "-12", calendar.getCurYear() + "-" + calendar.getCurMonth());
    }
}
