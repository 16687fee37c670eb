// Stands in for SwipeToLoadLayout's SwipeRefreshTrigger (the refresh header).
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {

    void onRefresh();
}
