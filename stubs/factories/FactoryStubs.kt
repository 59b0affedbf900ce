// Plain stand-in for the payments SDK's view-model factories that its suppliers build.
package factories

class FactoryStubOne

class FactoryStubTwo

class FactoryStubThree

class FactoryStubFour
