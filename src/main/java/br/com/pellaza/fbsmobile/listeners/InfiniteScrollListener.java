/*
 * Drives paged loading for an Android list. When a scroll callback shows the last item on screen,
 * it increments a page counter and calls the subclass's loadMore with that page and the buffer
 * size. The isLoading flag blocks further calls until the subclass calls setLoading(false). The
 * page counter is static, so every instance shares it, and resetScroll sets it back to 0.
 */
package br.com.pellaza.fbsmobile.listeners;

import android.util.Log;
import android.widget.AbsListView;

public abstract class InfiniteScrollListener implements AbsListView.OnScrollListener {

    /**
     * This field is changed only through the synchronized static methods below, so concurrent
     * increments and resets do not interleave.
     */
    private static int currentPage = 0;
    private int bufferItemCount = 0;
    private int lastItensInScreen = 0;
    private boolean isLoading = false;

    /**
     * @param bufferItemCount quantidade de elementos  em buffer para serem apresentados
     */
    public InfiniteScrollListener(int bufferItemCount) {
        this.bufferItemCount = bufferItemCount;
    }

    public synchronized static void setCurrentPage(int currentPage) {
        InfiniteScrollListener.currentPage = currentPage;
        Log.d( "Produto", "currentPage::" + InfiniteScrollListener.currentPage );
    }

    public synchronized static int getCurrentPage() {
        return InfiniteScrollListener.currentPage;
    }

    public synchronized static int incCurrentPage() {
        return ++InfiniteScrollListener.currentPage;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {}

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastItem = firstVisibleItem + visibleItemCount;
        // Example: with first 10, visible 10 and total 20, lastItem is 20. If no load is running
        // and lastItensInScreen is below 20, page 0 becomes 1 and loadMore(1, buffer) runs.
        // Repeated callbacks at that same end do nothing until the total grows.
        if (lastItem == totalItemCount && !isLoading && lastItensInScreen < lastItem) {
            int pageNumber = InfiniteScrollListener.incCurrentPage();
            Log.d( "Produto", "onScrooll::" + pageNumber );
            lastItensInScreen = lastItem;
            isLoading = true;
            this.loadMore( pageNumber, bufferItemCount );
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * Call this when the list is repopulated from the start, so that the next reach of the end
     * loads page 1 again.
     */
    public void resetScroll(){
        Log.d( "Produto", "resetScroll::" );
        lastItensInScreen = 0;
        InfiniteScrollListener.setCurrentPage(0);
        isLoading = false;
    }

    public abstract void loadMore(int currentPage, int bufferItemCount);
}
