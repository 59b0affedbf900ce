// Stand-in for the Flutter engine's posted start-up callback (a plain stand-in for the host).
package tasks

class PostedTask(private val body: Runnable) : Runnable by body
