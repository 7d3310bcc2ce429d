package privacy

/** In increasing strictness. */
enum class DataAction { PASS, MASK, DROP }
