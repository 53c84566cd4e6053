package app.tasks

import app.work.TaskOptions
import app.work.TaskScheduler

/** Schedules one-time work, under the name the billboard's callback reports call it by. */
fun TaskScheduler.scheduleTask(task: TaskOptions) = schedule(task)
