// Stand-in for the transport runtime's schedule callback (datatransport).
package listeners

interface ScheduleCallback
