// Stand-in for Compose foundation's BoxScope (renamed layoutbox.ContentScope).
package layoutbox

interface ContentScope
