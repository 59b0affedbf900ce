// Stand-in name for Firebase's delegating runnable: app.background.BackgroundRunnable (its kind 3 runs the command and
// fails the future with what it throws).
package runnables

typealias DelegatingRunnable = app.background.BackgroundRunnable
