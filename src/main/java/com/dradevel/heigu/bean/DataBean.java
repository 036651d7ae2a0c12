/*
 * Carries no fields; getItemType always returns 1, the same view type key as every MultiItemEntity
 * entry in this package.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DataBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }
}
