// Stands in for a merged static holder: the exchange auction-result mapper (Java, beside kotlin's throwOnFailure)
package Q8;

import auction.AuctionResult;
import auction.AuctionResultMapper;
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;

public final class l_2 {
    public static ImpressionLevelData c(AuctionResult auctionResult) {
        return AuctionResultMapper.INSTANCE.toImpressionLevelData(auctionResult);
    }
}
