// Stand-in for Google Play services' Task type (not available here).
package com.google.android.gms.tasks

interface Task<T>
