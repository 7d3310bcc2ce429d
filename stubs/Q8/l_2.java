// Stands in for a merged static holder of renamed helpers: the exchange auction-result mapper (Java)
package Q8;

import auction.AuctionResult;
import auction.AuctionResultMapper;
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData;

public final class l_2 {
    public static ImpressionLevelData c(AuctionResult auctionResult) {
        return AuctionResultMapper.INSTANCE.toImpressionLevelData(auctionResult);
    }
}
