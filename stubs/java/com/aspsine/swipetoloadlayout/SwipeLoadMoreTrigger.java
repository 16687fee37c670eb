// Stands in for SwipeToLoadLayout's SwipeLoadMoreTrigger (the load-more footer).
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {

    void onLoadMore();
}
