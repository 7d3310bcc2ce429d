package b6

typealias a_2 = errors.BidMachineError
