package com.braromex.baseandroid.data.model;

/**
 * Response body of APIRegisterAndLogin, read by Gson.
 */
public class Post {
}
