/*
 * Header bar view that inflates its own layout and shows a logo, a menu button, a basket button
 * with an item counter, the current order total and a background progress bar. At construction it
 * inflates and looks up the children, fills the counter and total from the order held by
 * AppSingleton, and then wires clicks unless it is in the layout editor. Clicks are forwarded by
 * view id to an optional OnHeaderItemClickListener. As an Observer, it can refresh only the
 * counter from an Integer notification.
 */
package br.com.pellaza.fbsmobile.components;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.Pedido;
import br.com.pellaza.fbsmobile.service.PedidoService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class AppHeader extends RelativeLayout implements View.OnClickListener, Observer {
    private TextView mBasketCounter;
    private TextView mHeaderTotal;
    private TextView mHeaderTotalLabel;
    private ImageView mLogo;
    private ImageButton mMenu;
    private ImageButton mBasket;
    private ProgressBar mBackground;
    private OnHeaderItemClickListener listener;
    /**
     * Cached basket count and order total, written only by updateBasket and read by
     * updateBasketCounter.
     */
    private Integer itemsCount = 0;
    private Double vlTotalPedido = 0.0;

    public AppHeader(Context context) {
        super(context);
        initHeader();
    }

    public AppHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public AppHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        initViews();
        initListeners();
        setBasketItemsCount(getContext());

    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.app_header_lay, this, true);
        mLogo = (ImageView) findViewById(R.id.iv_header_logo);
        mMenu = (ImageButton) findViewById(R.id.btn_header_menu);
        mBasket = (ImageButton) findViewById(R.id.btn_header_basket);
        mBasketCounter = (TextView) findViewById(R.id.tv_header_basket_count);
        mBackground = (ProgressBar) findViewById(R.id.pb_background);
        mHeaderTotal = (TextView) findViewById(R.id.tv_header_total);
        mHeaderTotalLabel = (TextView) findViewById(R.id.tv_header_total_label);

        // Runs during construction after the lookups above, so the counter and total views exist
        // when it writes to them.
        updateBasket();
    }

    public void updateLogo() {

        // When there is no logo file, the current image is left as it is.
        File f = UiUtils.getAppLogo(getContext());

        if(f != null) {
            Uri imgUri = Uri.fromFile(f);
            mLogo.setImageURI(imgUri);
        }

    }

    private void initListeners() {
        // isInEditMode is true in the layout editor preview, where click wiring is skipped.
        if (!isInEditMode()) {
            mLogo.setOnClickListener(this);
            mMenu.setOnClickListener(this);
            mBasket.setOnClickListener(this);
        }
    }

    public static void setBasketItemsCount(Context context) {
    }

    public void updateBasket() {

        // Only this method reloads both the count and the total from the current order; the
        // Observer path updates just the counter text.
        itemsCount = PedidoService.getCountItensPedido(getContext(), AppSingleton.getPedido());
        Pedido pedido = AppSingleton.getPedido();
        // With no active order, the total falls back to 0.0, so the header shows a zero total.
        if(pedido != null) {
            vlTotalPedido = pedido.getVlPedidoTot();
        } else {
            vlTotalPedido = 0.0;
        }

        updateBasketCounter();

    }

    private void updateBasketCounter() {

        mBasketCounter.setText(String.valueOf(itemsCount));
        mHeaderTotal.setText(HUtil.doubleToString("###,##0.00", vlTotalPedido));
    }

    public void setMenuImage(int level) {
        // The level is set on both the background drawable and the image, so level-based drawables
        // switch state together.
        mMenu.getBackground().setLevel(level);
        mMenu.setImageLevel(level);
    }

    public void showBackgroundProgress(boolean show) {
        if (show) {
            mBackground.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            mBackground.setVisibility(View.GONE);
        }
    }

    public void showLogo(boolean show) {
        if (show) {
            mLogo.setVisibility(View.VISIBLE);
        } else {
            mLogo.setVisibility(View.GONE);
        }
    }

    public void setOnHeaderItemClickListener(OnHeaderItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The four basket views are always shown or hidden together.
     */
    public final void showBasket() {
        mBasket.setVisibility(View.VISIBLE);
        mBasketCounter.setVisibility(View.VISIBLE);
        mHeaderTotal.setVisibility(View.VISIBLE);
        mHeaderTotalLabel.setVisibility(View.VISIBLE);

    }

    public final void hideBasket() {
        mBasket.setVisibility(View.GONE);
        mBasketCounter.setVisibility(View.GONE);
        mHeaderTotal.setVisibility(View.GONE);
        mHeaderTotalLabel.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        // Without a listener, clicks are ignored, and ids other than the three below are ignored
        // too.
        if (listener != null) {
            switch (view.getId()) {
                case R.id.iv_header_logo:
                    listener.onLogoClick();
                    break;
                case R.id.btn_header_menu:
                    listener.onMenuClick();
                    break;
                case R.id.btn_header_basket:
                    listener.onBasketClick();
                    break;
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any other payload is ignored, and the total and itemsCount stay as they were, so they
        // can fall out of step with the shown counter.
        if(data instanceof Integer) {
            mBasketCounter.setText(String.valueOf(data));
        }
    }

    public interface OnHeaderItemClickListener {
        public void onLogoClick();

        public void onMenuClick();

        public void onBasketClick();
    }
}
