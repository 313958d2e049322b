package com.vallelia.news.splashlibrary.request

abstract class SplashBaseCallback
