/*
 * Captures the full generic type ResponseData<List<BannerDo>> so Gson can deserialize banner lists
 * despite type erasure.
 */
package com.study.dizigui.login.presenter

import com.google.gson.reflect.TypeToken
import com.study.dizigui.bean.BannerDo
import com.study.dizigui.db.entity.ResponseData

class BannerListType : TypeToken<ResponseData<List<BannerDo>>>()
