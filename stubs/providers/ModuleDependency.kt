// Stand-in for a dependency-injection provider that the payments SDK reads.
package providers

class ModuleDependency
