package app.checkout

/** Outcome of a storefront request, success or failure only. */
typealias BoolCallback = app.util.ResultCallback
