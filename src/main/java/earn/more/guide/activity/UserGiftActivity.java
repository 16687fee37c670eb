/*
 * Lists the user's gifts in tabs, with one MallFragment per category. Each category's title and
 * code come from parallel static arrays in CategoryModel, and the adapter is filled before the
 * ViewPager and TabLayout are linked.
 */
package earn.more.guide.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.FragmentListAdapter;
import earn.more.guide.fragment.MallFragment;
import earn.more.guide.model.CategoryModel;

/**
 * 我的礼物界面
 */

public class UserGiftActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private FragmentListAdapter adapter;

    @Override
    protected void initData() {
        // The up arrow is turned on only when an action bar exists and the base class allows it.
        if (getSupportActionBar() != null && isHomeAsUpEnabled()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setupTabs();
    }

    private void setupTabs() {
        adapter = new FragmentListAdapter(getSupportFragmentManager());

        // Walks titleResIds by index and reads categoryCodes at the same index, so categoryCodes
        // must be at least as long.
        for (int i = 0; i < CategoryModel.titleResIds.length; i++) {
            CategoryModel category = new CategoryModel();
            category.setCategoryTitle(getResources().getString(CategoryModel.titleResIds[i]));
            category.setCategoryCode(CategoryModel.categoryCodes[i]);

            MallFragment fragment = MallFragment.newInstance(category);
            // Every tab's fragment gets the same gift type and takes its tab label from the
            // category title.
            fragment.setGiftType(2);
            fragment.setTitle(category.getCategoryTitle());
            adapter.addFragment(fragment);
        }
        viewPager.setAdapter(adapter);

        // Linking runs after setAdapter, so the tabs are built from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.tv_category)
    public void setCategory() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_gift;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_user_gift;
    }
}
