package errors

class BidMachineError(@JvmField val code: Int, @JvmField val message: String?)
