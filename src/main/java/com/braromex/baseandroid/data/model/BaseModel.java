package com.braromex.baseandroid.data.model;

/**
 * Common parent of the items that BaseBindingAdapter lists.
 */
public class BaseModel {
}
