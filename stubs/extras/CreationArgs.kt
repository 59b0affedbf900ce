// Stand-in for androidx lifecycle's view-model creation extras.
package extras

class CreationArgs
