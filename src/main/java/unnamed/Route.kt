package unnamed

/** The signed-in screens the root shows; AppLocals.NAVIGATOR switches between them. */
enum class Route { Browse, Settings, Storage, Links, Encryption }
