/*
 * The pay types offered in the purchase dialog. type 1 is Alipay (the checkout dialog offers its
 * app); method is the panel's "type" form value.
 */
package com.ralvovio;

import com.ralvovio.presentation.bean.PayType;

import java.util.ArrayList;
import java.util.List;

public final class PayTypes {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public List<PayType> getItems() {
            List<PayType> items = new ArrayList<>();
            items.add(new PayType(1, "alipay", "Alipay"));
            return items;
        }
    }
}
