/*
 * Declares the item interactor contract, which has no methods.
 */
package com.zalviren.carbon.provider.network.interactor.item;

public interface ItemInteractor {
}
