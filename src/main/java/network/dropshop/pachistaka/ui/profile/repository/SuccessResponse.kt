package network.dropshop.pachistaka.ui.profile.repository

/**
 * Reply of a document verification, as held by ProfileRepository.verificationResponse. Nothing
 * reads its content yet.
 */
class SuccessResponse
