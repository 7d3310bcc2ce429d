package com.appodeal.ads.adapters.bidmachine

import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdCallback
import errors.BidMachineError

object BidMachineNetwork {
    @JvmStatic
    fun printError(callback: UnifiedAdCallback, error: BidMachineError) {
        callback.printError(error.message, error.code)
    }

    /** 102 is the exchange's timeout and 103 its "no content"; every other code is an internal failure. */
    @JvmStatic
    fun mapBidMachineError(error: BidMachineError): LoadingError = when (error.code) {
        102 -> LoadingError.TimeoutError
        103 -> LoadingError.NoFill
        else -> LoadingError.InternalError
    }
}
