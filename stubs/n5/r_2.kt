// Stand-in for the app-events SDK's Graph request method (obfuscated n5.r_2).
package n5

enum class r_2 { GET, POST }
