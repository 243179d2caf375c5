package com.jalrelor.xuanfeng.base;

import java.io.Serializable;

/**
 * Base of the Gson beans; Serializable so they can be cached and put into bundles.
 */
public class BaseBean implements Serializable {
}
