/*
 * Keeps a fixed text string in LiveData, set once when the view model is constructed.
 */
package com.study.dizigui.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class HomeViewModel(application: Application) : AndroidViewModel(application)  {


    private val message= MutableLiveData<String>()

    init {
        // Setting value directly must happen on the main thread.
        message.value = "This is home Fragment"
    }

}
