// Stand-in for the ads SDK's banner controller, which is not served here. The map page keeps a
// reference that is never set; no banner is shown.
package app.banner

class BannerController
