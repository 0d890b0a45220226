/*
 * Binds a CardView to the shared Presenter base without adding any behaviour.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.CardView;

public class CardPresenter extends Presenter<CardView> {

    public CardPresenter(CardView view) {
        super(view);
    }

}
