package app.billboard

/** The BillboardViewAdapter that BillboardViewAdapterHolder keeps; no file gives it members. */
interface BillboardViewAdapter
