// Stand-in for Compose focus: a focus target and the focus state a field reports.
package focus

class FocusTarget

class FocusInfo
