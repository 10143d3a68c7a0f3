/*
 * Builds a page header with a title, a filter button, and a search button that slides a search
 * field across the title and back. A tap on the search button passes SearchClick to handleEvent,
 * which picks open or close from searchQueryIsOpen and starts a TranslateCallbackAnimation on the
 * field. The animation's near-end callback resizes the field through ChangeLayout. Its end
 * callback runs AnimationEnd, which flips searchQueryIsOpen, shows or hides the keyboard and
 * notifies the state listener. animationInProgress blocks new toggles while one runs. Typed text
 * reaches the query listener after a pause through QueryWatcher, IME Done submits it, and the open
 * flag survives recreation through SavedState.
 */
package br.com.pellaza.fbsmobile.components;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.animations.TranslateCallbackAnimation;

import java.util.Timer;
import java.util.TimerTask;

public final class PageHeader extends RelativeLayout implements View.OnClickListener,
        Animation.AnimationListener, TranslateCallbackAnimation.Callback,
        TextView.OnEditorActionListener {

    private static final String TAG = PageHeader.class.getSimpleName();

    /**
     * Turns true when an open animation finishes and false when a close animation finishes, or is
     * set from SavedState on restore. It does not change when an animation starts, so during
     * either animation it still holds the state being left.
     */
    private boolean searchQueryIsOpen = false;
    /**
     * Set by onAnimationStart and cleared by onAnimationEnd; the search button and closeSearch
     * ignore toggles while it is true.
     */
    private boolean animationInProgress = false;

    private RelativeLayout mTitleHolder;
    private TextView mTitleText;
    private EditText mSearchQuery;
    private ImageButton mSearch;

    private ImageButton mFilterProducts;

    /**
     * Created once in initHandlers; SearchClick, ChangeLayout and AnimationEnd are passed to
     * handleEvent, which calls their open or close depending on searchQueryIsOpen.
     */
    private QueryWatcher queryWatcher;
    private SearchClick searchClick;
    private ChangeLayout changeLayout;
    private AnimationEnd animationEnd;

    private OnActionClickListener actionClickListener;
    private OnQueryTextListener queryListener;
    private OnQueryStateListener stateListener;


    public PageHeader(Context context) {
        super(context);
        initSearchView();
    }

    public PageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSearchView();
        initAttributes(context, attrs);
    }

    public PageHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSearchView();
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
    }

    /**
     * Order matters: children must be inflated before the handlers and listeners use them, and
     * queryWatcher must exist before initListeners passes it to addTextChangedListener.
     * setSaveEnabled lets onSaveInstanceState run, though Android saves view state only for views
     * that have an id.
     */
    private void initSearchView() {
        initChildViews();
        initHandlers();
        initListeners();
        setSaveEnabled(true);
    }

    private void initChildViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout's children to the header, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.page_header, this);

        mTitleHolder = (RelativeLayout) findViewById(R.id.ll_page_title_holder);
        mTitleText = (TextView) findViewById(R.id.tv_page_title_text);
        mSearchQuery = (EditText) findViewById(R.id.et_page_search_query);
        mSearch = (ImageButton) findViewById(R.id.ib_page_search);
        mFilterProducts = (ImageButton) findViewById(R.id.filter_products);
    }

    private void initListeners() {
        // In the layout editor preview no listeners are attached.
        if (isInEditMode()) return;

        setListenerOnSearch(true);
        mSearchQuery.setOnEditorActionListener(this);
        mSearchQuery.addTextChangedListener(queryWatcher);
        mFilterProducts.setOnClickListener(this);
    }

    private void initHandlers() {
        queryWatcher = new QueryWatcher();
        searchClick = new SearchClick();
        changeLayout = new ChangeLayout();
        animationEnd = new AnimationEnd();
    }

    /**
     * Restores the superclass state first, then the flag. Only the open case needs layout work:
     * the field is stretched to MATCH_PARENT with no animation, and when closed the current width
     * is left unchanged.
     */
    private void restoreSearchQueryState(SavedState state) {
        super.onRestoreInstanceState(state.getSuperState());

        searchQueryIsOpen = state.isOpen;
        if (searchQueryIsOpen) {
            mSearchQuery.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mSearchQuery.requestLayout();
        }
    }

    private void submitText() {
        if (queryListener != null) {
            queryListener.onSubmit(mSearchQuery.getText().toString());
        }
    }


    /**
     * Runs the same toggle as the search button but leaves its click listener attached.
     * handleEvent closes when open and opens when closed, so callers check isSearchQueryOpen
     * first, as setOnQueryTextListener does.
     */
    public void closeSearch() {
        if (!animationInProgress) {
            handleEvent(searchClick);
        }
    }

    /**
     * Because searchQueryIsOpen changes only in AnimationEnd or on restore, calls made during an
     * animation, such as onNearEnd, still see the state being left.
     */
    private void handleEvent(SearchQueryHandler handler) {
        if (searchQueryIsOpen) {
            handler.close();
        } else {
            handler.open();
        }
    }

    public QueryWatcher getQueryWatcher() {
        return queryWatcher;
    }

    /**
     * private handlers
     */

    private interface SearchQueryHandler {

        void open();

        void close();

    }

    /**
     * listeners
     */

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Anything not produced by onSaveInstanceState below goes to the superclass unchanged.
        if (state instanceof SavedState) {
            restoreSearchQueryState((SavedState) state);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state so RelativeLayout's own data is restored before the open
        // flag.
        return new SavedState(super.onSaveInstanceState(), searchQueryIsOpen);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * View onClick listener
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_page_search:
                // Removed even when the toggle is ignored; AnimationEnd restores it, so further
                // taps during an animation are not delivered.
                setListenerOnSearch(false);
                if (!animationInProgress) {
                    handleEvent(searchClick);
                }
                break;
            case R.id.filter_products:
                if (actionClickListener != null) {
                    actionClickListener.onFilter();
                }
                break;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animationInProgress = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleared before handleEvent, so a toggle requested by the state listener from inside
        // onOpen or onClose is accepted.
        animationInProgress = false;
        // With the flag still holding the earlier state, a finished open runs AnimationEnd.open
        // and a finished close runs AnimationEnd.close.
        handleEvent(animationEnd);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // take no action
    }

    @Override
    public void onThreshold() {
        // take no action
    }

    @Override
    public void onNearEnd() {
        // Registered through setCallback in startSearchQueryAnimation. While opening, it reapplies
        // the full field width; while closing, it clears the animation and shrinks the field to
        // the divider width.
        handleEvent(changeLayout);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only Done from the search field submits; returning false leaves the action unconsumed,
        // so the editor's default handling still runs.
        if (view.getId() == R.id.et_page_search_query) {

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitText();
            }

        }
        return false;
    }

    /**
     * query holder
     */

    private class SearchClick implements SearchQueryHandler {

        /**
         * Pixel size of page_header_divider, read once. It is both the width the field collapses
         * to and the offset that the close animation starts from.
         */
        private int minWidth = 0;

        public SearchClick() {
            minWidth = getContext().getResources().getDimensionPixelSize(
                    R.dimen.page_header_divider);
        }
        @Override
        public void open() {
            // Widens the field first, so the offset below is computed from the new width. Example:
            // with a 1080 px header, a 144 px search button and a 24 px divider, the field becomes
            // 936 px and slides from x offset 912 to 0.
            handleEvent(changeLayout);
            startSearchQueryAnimation(mSearchQuery.getLayoutParams().width - minWidth, 0);
        }

        @Override
        public void close() {
            // Slides from the divider offset to the full field width, 24 to 936 px with the
            // numbers above; the field itself shrinks later, when onNearEnd runs
            // ChangeLayout.close.
            startSearchQueryAnimation(minWidth, getWidth() - mSearch.getWidth());
        }
    }

    private class ChangeLayout implements SearchQueryHandler {

        @Override
        public void open() {
            setSearchQueryWidth(getWidth() - mSearch.getWidth());
        }

        @Override
        public void close() {
            // Drops the running translation so the collapsed field is drawn at its untranslated
            // position.
            mSearchQuery.clearAnimation();
            setSearchQueryWidth(getContext().getResources().getDimensionPixelSize(R.dimen.page_header_divider));
        }
    }

    private class AnimationEnd implements SearchQueryHandler {

        @Override
        public void open() {
            // Marked open before notifying, so isSearchQueryOpen already returns true inside
            // onOpen.
            searchQueryIsOpen = true;
            if(stateListener!=null){
                stateListener.onOpen();
            }
            setListenerOnSearch(true);
            mSearchQuery.requestFocus();
            final InputMethodManager imm = (InputMethodManager) getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(mSearchQuery, InputMethodManager.SHOW_FORCED);
        }

        @Override
        public void close() {
            searchQueryIsOpen = false;
            // Clearing the text also fires QueryWatcher, so the query listener receives onChange
            // with an empty string about 500 ms later.
            mSearchQuery.setText("");
            if(stateListener!=null){
                stateListener.onClose();
            }
            // Reattaches the click listener removed in onClick, so the next tap can reopen the
            // search.
            setListenerOnSearch(true);
            final InputMethodManager imm = (InputMethodManager) getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * listener for typing text
     */

    private class QueryWatcher implements TextWatcher {

        /**
         * Replaced on every edit: onTextChanged cancels the current timer and afterTextChanged
         * schedules a new one, so at most one onChange is pending.
         */
        private Timer timer = new Timer();
        private final long DELAY = 500; // in ms

        /**
         * Latest text; the posted runnable reads it when it runs, not when it was scheduled.
         */
        private String consulta;

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence text, int start, int before, int count) {



            if (timer != null){
                Log.d(TAG, "Timer Cancel");
                timer.cancel();
            }




        }

        @Override
        public void afterTextChanged(final Editable editText) {
            consulta = editText.toString();
            // Example: typing a then b 200 ms apart schedules a call at 500 ms, cancels it on b
            // and schedules again at 700 ms, so onChange runs once, with ab.
            timer = new Timer();


            // debounce: notify the listener only after typing pauses. The timer's thread hands the
            // call to the main thread, where the listener may touch views.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    post(() -> {
                        // queryListener is read when the call runs, so a listener set during the
                        // delay receives it.
                        if(queryListener!=null) {
                            Log.d(TAG, "Consultou");
                            queryListener.onChange(consulta);
                        }
                    });
                }
            }, DELAY);
        }
    }

    /**
     * 2 variable methods group
     */

    private void setSearchQueryWidth(int width) {
        // Changes the existing LayoutParams in place; requestLayout makes the new width take
        // effect on the next layout pass.
        mSearchQuery.getLayoutParams().width = width;
        mSearchQuery.requestLayout();
    }

    private void startSearchQueryAnimation(int from, int to) {
        // Translates along x only, from one offset to the other, while the field's layout width
        // stays as last set.
        final TranslateCallbackAnimation animation = new TranslateCallbackAnimation(from, to, 0F, 0F);
        animation.setAnimationListener(this);
        // Registers this header as the Callback, together with the title holder's width at this
        // moment.
        animation.setCallback(mTitleHolder.getWidth(), this);
        mSearchQuery.startAnimation(animation);
    }

    private void changeFilterActionVisibility(int visibility) {
        mFilterProducts.setVisibility(visibility);
    }

    private void changeSearchActionVisibility(int visibility) {
        mSearch.setVisibility(visibility);
    }

    /**
     * 1 variable methods group
     */

    public final void setTitleText(CharSequence text) {
        mTitleText.setText(text);
    }

    public final void setTitleText(int resId) {
        mTitleText.setText(resId);
    }

    public void setInitialQuery(CharSequence text) {
        mSearchQuery.setText(text);
    }

    /**
     * Attaches or removes the search button's click handler; does nothing in the layout editor
     * preview.
     */
    public final void setListenerOnSearch(boolean needListener) {
        if (isInEditMode()) return;

        if (needListener) {
            mSearch.setOnClickListener(this);
        } else {
            mSearch.setOnClickListener(null);
        }
    }

    /**
     * no variable methods group
     */

    public final void showSearchAction() {
        changeSearchActionVisibility(View.VISIBLE);
    }

    public final void hideSearchAction() {
        changeSearchActionVisibility(View.GONE);
    }

    public final void showFilterAction() {
        changeFilterActionVisibility(View.VISIBLE);
    }

    public final void hideFilterAction() {
        changeFilterActionVisibility(View.GONE);
    }

    public final boolean isSearchQueryOpen() {
        return searchQueryIsOpen;
    }

    public final void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.actionClickListener = onActionClickListener;
    }

    public final void setOnQueryTextListener(OnQueryTextListener queryListener) {
        // The old listener is dropped first. Clearing the text still schedules a debounced
        // onChange, which reads queryListener only when it fires 500 ms later and so reaches the
        // new listener.
        this.queryListener = null;
        mSearchQuery.setText(null);
        // Starts the close animation when open; AnimationEnd then clears the text again, after the
        // new listener is set.
        if (isSearchQueryOpen()) {
            closeSearch();
        }
        this.queryListener = queryListener;
    }

    public final void setOnQueryStateListener(OnQueryStateListener onQueryStateListener) {
        this.stateListener = onQueryStateListener;
    }

    /**
     * Listeners
     */

    public static interface OnActionClickListener {

        void onFilter();
    }

    public static interface OnQueryStateListener {

        void onOpen();

        void onClose();

    }

    public static interface OnQueryTextListener {

        void onSubmit(String query);

        void onChange(String newQuery);
    }

    /**
     * adapter of base saved state
     */
    public static class SavedState extends BaseSavedState {

        /**
         * Required by Parcelable so the system can rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private boolean isOpen;

        public SavedState(Parcel source) {
            super(source);
            // Read after the superclass fields, in the same order writeToParcel writes them.
            isOpen = source.readByte() != 0;
        }

        public SavedState(Parcelable superState, boolean isOpen) {
            super(superState);
            this.isOpen = isOpen;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // One byte: 1 for open, 0 for closed.
            out.writeByte(isOpen ? (byte) 1 : (byte) 0);
        }
    }
}
